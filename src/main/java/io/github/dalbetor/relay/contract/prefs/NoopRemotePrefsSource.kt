/*
 * Every read returns PrefRead.Unavailable for any key and ignores the supplied default, so this
 * source never yields a stored value.
 */
package io.github.dalbetor.relay.contract.prefs

import io.github.dalbetor.smscode.runtime.contract.prefs.PrefRead
import io.github.dalbetor.smscode.runtime.contract.prefs.PrefsSource

object NoopRemotePrefsSource : PrefsSource {
    /**
     * Fixed label that names this source.
     */
    override val sourceName: String = "remote_noop"

    override fun readString(key: String, defaultValue: String): PrefRead<String> = PrefRead.Unavailable

    override fun readInt(key: String, defaultValue: Int): PrefRead<Int> = PrefRead.Unavailable

    override fun readBoolean(key: String, defaultValue: Boolean): PrefRead<Boolean> = PrefRead.Unavailable
}
