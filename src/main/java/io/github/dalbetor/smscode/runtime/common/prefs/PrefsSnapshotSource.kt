/*
 * Bridges a SharedPreferences provider to PrefsSnapshot by supplying its read and write functions,
 * a clock and a maximum age, with each entry kept under three keys.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import android.content.SharedPreferences

private const val STAMP_SUFFIX = ".__stamp_ms"
private const val TYPE_SUFFIX = ".__type"

fun sharedPrefsSnapshot(
    prefs: () -> SharedPreferences?,
    clock: () -> Long = { System.currentTimeMillis() },
    maxAgeMs: Long = 7L * 24L * 60L * 60L * 1000L
): PrefsSnapshot {
    return PrefsSnapshot(
        { key -> readEntry(prefs, key) },
        { key, entry -> writeEntry(prefs, key, entry) },
        clock,
        maxAgeMs
    )
}

// Each entry is stored as the raw value plus a one-char type tag and a timestamp under suffixed keys.
private fun readEntry(prefs: () -> SharedPreferences?, key: String): PrefsSnapshot.Entry? {
    val p = prefs() ?: return null
    val raw = p.getString(key, null) ?: return null
    // A missing, empty or multi-character tag makes the whole entry unreadable.
    val type = (p.getString(key + TYPE_SUFFIX, null) ?: return null).singleOrNull() ?: return null
    // A missing stamp reads as 0.
    val stampMs = p.getLong(key + STAMP_SUFFIX, 0L)
    return PrefsSnapshot.Entry(type = type, raw = raw, stampMs = stampMs)
}

private fun writeEntry(prefs: () -> SharedPreferences?, key: String, entry: PrefsSnapshot.Entry) {
    val p = prefs() ?: return
    // One editor writes all three keys, so they are applied together.
    p.edit()
        .putString(key, entry.raw)
        .putString(key + TYPE_SUFFIX, entry.type.toString())
        .putLong(key + STAMP_SUFFIX, entry.stampMs)
        .apply()
}
