package io.github.dalbetor.smscode.runtime.common.sms

import android.os.SystemClock

/**
 * Thread-safe lazy TTL value cache.
 *
 * - On TTL hit, reads are lock-free (volatile entry read).
 * - On TTL miss, loads through [loader] under one lock to collapse concurrent reloads.
 * - If reload fails and old value exists, returns stale value instead of breaking callers.
 */
class TtlValueCache<T>(
    private val ttlMillis: Long,
    private val clock: () -> Long = { SystemClock.elapsedRealtime() }
) {
    private class Entry<T>(
        val value: T,
        val at: Long
    )

    private val lock = Any()
    @Volatile private var entry: Entry<T>? = null

    fun get(loader: () -> T?): T? {
        val now = clock()
        val current = entry
        // On this fast path a fresh entry is returned without taking the lock.
        if (current != null && (now - current.at) < ttlMillis) {
            return current.value
        }

        synchronized(lock) {
            val refreshedNow = clock()
            val refreshedEntry = entry
            // Recheck under the lock so a thread that waited does not reload after another thread
            // already refreshed.
            if (refreshedEntry == null || (refreshedNow - refreshedEntry.at) >= ttlMillis) {
                // A loader exception or a null result keeps the old entry, which stays stale and
                // is reloaded on the next call.
                val loaded = runCatching { loader() }.getOrNull()
                if (loaded != null) {
                    // The timestamp is taken before loading, so a slow load shortens its own fresh
                    // window.
                    entry = Entry(loaded, refreshedNow)
                    return loaded
                }
                return refreshedEntry?.value
            }
            return refreshedEntry.value
        }
    }

    fun invalidate() {
        synchronized(lock) {
            entry = null
        }
    }
}
