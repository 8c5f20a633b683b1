/*
 * Named source of key-based reads for boolean, string and int preferences, each given a default.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

interface PrefsSource {
    val sourceName: String

    fun readBoolean(key: String, defaultValue: Boolean): PrefRead<Boolean>

    fun readString(key: String, defaultValue: String): PrefRead<String>

    fun readInt(key: String, defaultValue: Int): PrefRead<Int>
}
