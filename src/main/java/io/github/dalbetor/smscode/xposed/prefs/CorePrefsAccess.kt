/*
 * Reads typed preference values by key; only getString may return null.
 */
package io.github.dalbetor.smscode.xposed.prefs

interface CorePrefsAccess {
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun getInt(key: String, defaultValue: Int): Int
    fun getString(key: String, defaultValue: String?): String?
}
