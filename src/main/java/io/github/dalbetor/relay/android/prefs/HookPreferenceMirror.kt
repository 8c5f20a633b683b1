/*
 * Two paths lead to publishNow. install's listener starts a watcher that publishes on each
 * emission of the preference store while a service is bound, and publish starts a single run on
 * demand. Both share service and the IO scope, and each run writes the entries, commits them, then
 * verifies them.
 */
package io.github.dalbetor.relay.android.prefs

import android.content.Context
import android.content.SharedPreferences
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.xposed.logging.XLog
import io.github.libxposed.service.XposedService
import io.github.libxposed.service.XposedServiceHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.launch

/**
 * Copies the entries the hook reads from the app's preference store into the libxposed remote
 * preference group the hook process reads, through the installed AppPreferencesHooks, then lets
 * the hooks check the copy: on bind and after each change of the store. Without installed hooks
 * or a bound Xposed service there is nothing to publish.
 */
object HookPreferenceMirror {
    /**
     * SupervisorJob keeps one failed publish from cancelling the watcher or other runs.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var service: XposedService? = null

    @Volatile
    private var watcher: Job? = null

    /**
     * Waits for the framework's service; once it is bound, publishes, and again after each change
     * of the app's preference store.
     */
    fun install(context: Context) {
        val appContext = context.applicationContext
        XposedServiceHelper.registerListener(object : XposedServiceHelper.OnServiceListener {
            override fun onServiceBind(service: XposedService) {
                this@HookPreferenceMirror.service = service
                // Cancels any watcher left from an earlier bind, so two collectors never publish
                // at once.
                watcher?.cancel()
                watcher = scope.launch {
                    // conflate keeps only the newest pending emission while a publish is running,
                    // so a burst of changes causes one catch-up publish instead of a queue.
                    AppPreferencesDataStore.data(appContext).conflate().collect { publishNow(appContext) }
                }
            }

            override fun onServiceDied(service: XposedService) {
                // With service null, publish returns at once and publishNow finds no remote
                // preferences.
                this@HookPreferenceMirror.service = null
                watcher?.cancel()
            }
        })
    }

    /** The remote preference group the hook reads, or null while no service is bound. */
    fun remotePreferences(): SharedPreferences? =
        service?.getRemotePreferences(LibXposedRuntimeBridge.PREFS_GROUP)

    fun publish(context: Context) {
        if (AppPreferencesDataStore.hooks == null || service == null) return
        val appContext = context.applicationContext
        scope.launch { publishNow(appContext) }
    }

    private suspend fun publishNow(appContext: Context) {
        val hooks = AppPreferencesDataStore.hooks ?: return
        try {
            // remotePreferences is null if the service died after publish checked it, so the run
            // stops quietly.
            val prefs = remotePreferences() ?: return
            val editor = prefs.edit()
            hooks.publishRemoteEntries(appContext, editor)
            // commit writes synchronously, so verifyRemoteSync afterwards reads the entries just
            // written.
            editor.commit()
            hooks.verifyRemoteSync(appContext, prefs)
        } catch (e: XposedService.ServiceException) {
            XLog.w("RemotePrefs publish failed: %s", e)
        }
    }
}
