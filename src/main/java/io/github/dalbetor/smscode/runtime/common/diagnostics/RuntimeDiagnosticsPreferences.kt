/*
 * Reads an integer setting from a named SharedPreferences file, accepting stored Int, Long or
 * String values and clamping the result into the given range.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

import android.content.Context

object RuntimeDiagnosticsPreferences {
    fun readInt(
        context: Context,
        preferencesName: String,
        key: String,
        defaultValue: Int,
        minimumValue: Int = Int.MIN_VALUE,
        maximumValue: Int = Int.MAX_VALUE,
    ): Int {
        // An inverted range fails here, before preferences are touched.
        require(minimumValue <= maximumValue)
        val preferences = runCatching {
            context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        }.getOrNull()
            ?: return defaultValue.coerceIn(minimumValue, maximumValue)
        val value = when (val raw = preferences.all[key]) {
            is Int -> raw
            is Long -> if (raw in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) raw.toInt() else null
            is String -> raw.toIntOrNull()
            else -> null
        } ?: defaultValue
        // The default is clamped too: 500 with range 0..100 yields 100.
        return value.coerceIn(minimumValue, maximumValue)
    }
}
