/*
 * Answers two questions from the app's process about what the hook sees. The first is whether the
 * runtime bridge reports sensitive debug log support. The second is whether the remote preferences
 * hold a non-blank ipc_token.
 */
package io.github.dalbetor.relay.android.prefs

import android.content.Context
import io.github.dalbetor.relay.contract.prefs.NoopXpRuntimeBridge
import io.github.dalbetor.relay.contract.prefs.XpRuntimeBridge

/**
 * Reads back, on the app's side, what the hook can read: whether the Xposed runtime supports the
 * sensitive debug log, and which source serves the published ipc_token.
 */
object PrefsReader {
    /** The libxposed remote preferences, the source the hook reads its settings from. */
    const val SOURCE_REMOTE_LIBXPOSED = "remote_libxposed"

    /**
     * Fixed to NoopXpRuntimeBridge here, so the capabilities read below always come from that
     * object.
     */
    private val runtimeBridge: XpRuntimeBridge = NoopXpRuntimeBridge

    fun isSensitiveDebugLogSupported(): Boolean = runtimeBridge.capabilities().sensitiveDebugLogSupported

    /** The source that serves a non-blank ipc_token, or null when none does. */
    fun verifyTokenReadable(@Suppress("UNUSED_PARAMETER") context: Context): String? {
        val prefs = HookPreferenceMirror.remotePreferences() ?: return null
        // A missing token and a blank token both give null; any non-blank value reports the remote
        // source.
        return if (prefs.getString("ipc_token", null).isNullOrBlank()) null else SOURCE_REMOTE_LIBXPOSED
    }
}
