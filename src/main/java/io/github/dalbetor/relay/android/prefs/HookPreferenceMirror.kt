package io.github.dalbetor.relay.android.prefs

import android.content.Context
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Copies the entries the hook reads from the app's preference store into the preference group the
 * hook process reads, through the installed AppPreferencesHooks, then lets the hooks check the copy.
 * Without installed hooks there is nothing to publish.
 */
object HookPreferenceMirror {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun publish(context: Context) {
        val hooks = AppPreferencesDataStore.hooks ?: return
        val appContext = context.applicationContext
        scope.launch {
            val prefs = appContext.getSharedPreferences(LibXposedRuntimeBridge.PREFS_GROUP, Context.MODE_PRIVATE)
            val editor = prefs.edit()
            hooks.publishRemoteEntries(appContext, editor)
            editor.commit()
            hooks.verifyRemoteSync(appContext, prefs)
        }
    }
}
