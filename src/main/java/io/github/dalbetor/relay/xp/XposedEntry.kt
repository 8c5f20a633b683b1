/*
 * Entry point the Xposed framework calls for each loaded package; it acts only in the phone
 * process. There it logs the module version and points the hook-side log client at the app's log
 * provider. It then installs one runtime bridge and hands that same bridge to the SMS handler
 * hook, so logging and runtime are ready before any hook fires.
 */
package io.github.dalbetor.relay.xp

import android.util.Log
import io.github.dalbetor.relay.android.diagnostics.RuntimeLogProvider
import io.github.dalbetor.relay.hookentry.BuildConfig
import io.github.dalbetor.relay.xp.hook.code.SmsHandlerHook
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.xposed.LibXposedHookApi
import io.github.dalbetor.xposed.LoadParam
import io.github.dalbetor.xposed.logging.XposedLogClient
import io.github.libxposed.api.XposedInterface
import io.github.libxposed.api.XposedModule
import io.github.libxposed.api.XposedModuleInterface

/**
 * The module's entry (listed in META-INF/xposed/java_init.list): in the phone process it points the
 * hook's log at the app's log provider, installs the runtime and hooks the telephony SMS handler.
 */
class XposedEntry(base: XposedInterface) : XposedModule(base) {
    override fun onPackageLoaded(param: XposedModuleInterface.PackageLoadedParam) {
        // Every other package returns here, so nothing is hooked or installed outside the phone
        // process.
        if (param.packageName != PHONE_PACKAGE) return
        log(Log.INFO, BuildConfig.LOG_TAG, "Module ${BuildConfig.VERSION_NAME} loaded in ${param.packageName}")
        XposedLogClient.configure(RuntimeLogProvider.AUTHORITY, LOG_SOURCE)
        val runtime = LibXposedRuntimeBridge(this)
        runtime.install()
        // The package name fills both leading LoadParam fields, one of which SmsHandlerHook logs
        // as the process name.
        SmsHandlerHook(LibXposedHookApi(this), runtime)
            .hook(LoadParam(param.packageName, param.packageName, param.classLoader))
    }

    companion object {
        const val PHONE_PACKAGE = "com.android.phone"

        /** The source the hook's log entries carry into the app's runtime log. */
        const val LOG_SOURCE = "hook"
    }
}
