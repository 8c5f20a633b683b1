/*
 * Reads booleans, ints and strings from a SharedPreferences provider and reports each result as a
 * PrefRead. A result is Hit with this source's name, Miss when the key is absent, or Unavailable
 * when the preferences cannot be obtained or a read throws. Exceptions are passed to onError
 * rather than thrown to the caller.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import android.content.SharedPreferences
import io.github.dalbetor.smscode.runtime.contract.prefs.PrefRead
import io.github.dalbetor.smscode.runtime.contract.prefs.PrefsSource

class SharedPrefsSource(
    override val sourceName: String,
    private val provider: () -> SharedPreferences?,
    private val onError: (String, Throwable) -> Unit = { _, _ -> }
) : PrefsSource {
    // A throwing provider is reported and treated like a missing one, so reads return Unavailable
    // rather than Miss.
    private fun prefsOrNull(): SharedPreferences? {
        return try {
            provider()
        } catch (e: Exception) {
            onError("prefs provider failed", e)
            null
        }
    }

    private inline fun <T> readSafely(failureMessage: String, block: () -> PrefRead<T>): PrefRead<T> {
        var result: PrefRead<T> = PrefRead.Unavailable
        try {
            result = block()
        } catch (e: Exception) {
            onError(failureMessage, e)
        }
        return result
    }

    override fun readBoolean(key: String, defaultValue: Boolean): PrefRead<Boolean> {
        return readSafely("prefs boolean '$key' failed", PrefRead.Unavailable) {
            val prefs = prefsOrNull() ?: return@readSafely PrefRead.Unavailable
            // A stored value of another type makes getBoolean throw ClassCastException, which
            // becomes Unavailable.
            if (prefs.contains(key)) {
                PrefRead.Hit(prefs.getBoolean(key, defaultValue), sourceName)
            } else {
                PrefRead.Miss
            }
        }
    }

    override fun readInt(key: String, defaultValue: Int): PrefRead<Int> {
        return readSafely("prefs int '$key' failed", PrefRead.Unavailable) {
            val prefs = prefsOrNull() ?: return@readSafely PrefRead.Unavailable
            if (!prefs.contains(key)) {
                return@readSafely PrefRead.Miss
            }
            // Accept values stored as Int, Long or numeric String
            val value = when (val raw = prefs.all[key]) {
                is Int -> raw.toInt()
                is Long -> raw.toInt()
                is String -> raw.toIntOrNull() ?: defaultValue
                else -> prefs.getInt(key, defaultValue)
            }
            PrefRead.Hit(value, sourceName)
        }
    }

    override fun readString(key: String, defaultValue: String): PrefRead<String> {
        return readSafely("prefs string '$key' failed", PrefRead.Unavailable) {
            val prefs = prefsOrNull() ?: return@readSafely PrefRead.Unavailable
            if (prefs.contains(key)) {
                PrefRead.Hit(prefs.getString(key, defaultValue) ?: defaultValue, sourceName)
            } else {
                PrefRead.Miss
            }
        }
    }

    // The read methods resolve to this overload, with PrefRead.Unavailable as the fallback
    // returned after onError.
    private inline fun <T> readSafely(failureMessage: String, fallback: T, block: () -> T): T {
        return try {
            block()
        } catch (e: Exception) {
            onError(failureMessage, e)
            fallback
        }
    }
}
