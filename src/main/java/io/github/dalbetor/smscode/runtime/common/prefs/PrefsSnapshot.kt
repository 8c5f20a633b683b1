/*
 * Caches typed preference values under string keys through caller-supplied read and write
 * functions. Each entry carries a one-letter type tag and a millisecond stamp from the clock. A
 * read yields Hit only when the entry exists, its tag matches, it is not older than maxAgeMs and
 * it decodes; every other case is Unavailable. Exceptions from read or write are swallowed.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import io.github.dalbetor.smscode.runtime.contract.prefs.PrefRead

class PrefsSnapshot(
    private val read: (key: String) -> Entry?,
    private val write: (key: String, entry: Entry) -> Unit,
    private val clock: () -> Long = { System.currentTimeMillis() },
    private val maxAgeMs: Long = DEFAULT_MAX_AGE_MS,
) {

    data class Entry(val type: Char, val raw: String, val stampMs: Long)

    // toBoolean never returns null, so any raw text other than "true" (any case) reads as false
    // rather than Unavailable.
    fun readBoolean(key: String): PrefRead<Boolean> =
        readAs(key, TYPE_BOOL) { raw -> raw.toBoolean() }

    // Non-numeric or out-of-range text decodes to null and becomes Unavailable.
    fun readInt(key: String): PrefRead<Int> =
        readAs(key, TYPE_INT) { raw -> raw.toIntOrNull() }

    fun readString(key: String): PrefRead<String> =
        readAs(key, TYPE_STRING) { raw -> raw }

    fun recordBoolean(key: String, value: Boolean) = record(key, TYPE_BOOL, value.toString())

    fun recordInt(key: String, value: Int) = record(key, TYPE_INT, value.toString())

    fun recordString(key: String, value: String) = record(key, TYPE_STRING, value)

    private fun <T : Any> readAs(
        key: String,
        expectedType: Char,
        decode: (raw: String) -> T?,
    ): PrefRead<T> {
        // A throwing read counts the same as a missing entry.
        val entry = runCatching { read(key) }.getOrNull()
            ?: return PrefRead.Unavailable
        if (entry.type != expectedType) return PrefRead.Unavailable
        // A maxAgeMs of zero or less disables expiry. With the default, an entry stamped eight
        // days ago is rejected, while one aged exactly seven days is still a hit.
        if (maxAgeMs > 0 && clock() - entry.stampMs > maxAgeMs) {
            return PrefRead.Unavailable
        }
        val decoded = decode(entry.raw)
            ?: return PrefRead.Unavailable
        return PrefRead.Hit(decoded, SOURCE_SNAPSHOT)
    }

    private fun record(key: String, type: Char, raw: String) {
        val entry = Entry(type, raw, clock())
        val existing = runCatching { read(key) }.getOrNull()
        // An identical type, raw value and stamp skips the write; otherwise the stamp is refreshed.
        if (existing?.type == type && existing.raw == raw && existing.stampMs == entry.stampMs) return
        // A failed write is ignored, so the caller gets no signal and the next read may miss.
        runCatching { write(key, entry) }
    }

    companion object {
        const val SOURCE_SNAPSHOT: String = "snapshot"
        /**
         * Seven days in milliseconds: 604,800,000.
         */
        const val DEFAULT_MAX_AGE_MS: Long = 7L * 24 * 60 * 60 * 1000

        private const val TYPE_BOOL = 'b'
        private const val TYPE_INT = 'i'
        private const val TYPE_STRING = 's'
    }
}
