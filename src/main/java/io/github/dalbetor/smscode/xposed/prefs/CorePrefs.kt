/*
 * Routes preference reads to one installed CorePrefsAccess and returns each caller's default until
 * install has run. The reference is volatile, so reader threads see a later install. Each install
 * replaces the previous access and records a prefs.access event.
 */
package io.github.dalbetor.smscode.xposed.prefs

import io.github.dalbetor.xposed.logging.MagiskOtel

object CorePrefs {
    @Volatile
    private var accessRef: CorePrefsAccess? = null

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val access = accessRef ?: return defaultValue
        return access.getBoolean(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        val access = accessRef ?: return defaultValue
        return access.getInt(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String): String {
        val access = accessRef ?: return defaultValue
        // A null from the access also becomes defaultValue, so this method never returns null.
        return access.getString(key, defaultValue) ?: defaultValue
    }

    fun install(access: CorePrefsAccess) {
        accessRef = access
        MagiskOtel.event(
            "prefs.access",
            mapOf(
                "result" to "ok",
                "duration_ms" to "0",
                "process" to "hook",
                "reason" to "installed",
            ),
            true,
        )
    }

    @androidx.annotation.VisibleForTesting
    internal fun resetForTest() {
        accessRef = null
    }
}
