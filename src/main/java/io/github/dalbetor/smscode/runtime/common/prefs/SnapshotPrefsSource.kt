/*
 * Serves preference reads from a PrefsSnapshot under the source name "snapshot". Only the key is
 * passed on, so each defaultValue is ignored and the snapshot's PrefRead is returned as is.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import io.github.dalbetor.smscode.runtime.contract.prefs.PrefRead
import io.github.dalbetor.smscode.runtime.contract.prefs.PrefsSource

class SnapshotPrefsSource(
    private val snapshot: PrefsSnapshot
) : PrefsSource {
    override val sourceName: String = "snapshot"

    override fun readBoolean(key: String, defaultValue: Boolean): PrefRead<Boolean> {
        return snapshot.readBoolean(key)
    }

    override fun readInt(key: String, defaultValue: Int): PrefRead<Int> {
        return snapshot.readInt(key)
    }

    override fun readString(key: String, defaultValue: String): PrefRead<String> {
        return snapshot.readString(key)
    }
}
