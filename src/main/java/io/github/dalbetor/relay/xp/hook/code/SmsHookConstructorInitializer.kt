/*
 * Bridges the handler's constructors to the runtime session. After each construction, the first
 * Context argument goes to initWithContext. That function builds the runtime context only on the
 * first call and returns the existing one afterwards.
 */
package io.github.dalbetor.relay.xp.hook.code

import android.content.Context
import io.github.dalbetor.relay.hookentry.BuildConfig
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeContext
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeSession
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.xposed.MethodHookParam
import io.github.dalbetor.xposed.SafeMethodHook
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.xposed.logging.ProcessNameResolver
import io.github.dalbetor.xposed.logging.XLog

/**
 * After a handler is constructed, takes the phone Context among its arguments and starts the
 * hook's runtime with it.
 */
class SmsHookConstructorInitializer(
    private val runtime: LibXposedRuntimeBridge,
    private val observeInbox: Boolean,
) : SafeMethodHook(stableId = "sms-handler-constructor") {
    override fun afterHookedMethod(param: MethodHookParam) {
        // Constructors that receive no Context argument are ignored.
        val context = param.args.firstOrNull { it is Context } as? Context ?: return
        initWithContext(context, runtime, observeInbox)
    }
}

/**
 * The module's own package context gives it its resources in the phone process; when it cannot be
 * created the phone context stands in. The hook's log then reaches the app through the phone
 * context, and the app hears the hook's heartbeat. With [observeInbox] the inbox-observed path
 * starts too.
 */
fun initWithContext(context: Context, runtime: LibXposedRuntimeBridge, observeInbox: Boolean = false): SmsHookRuntimeContext =
    SmsHookRuntimeSession.attach {
        // The application context is used when present; otherwise the given context is used.
        val phoneContext = context.applicationContext ?: context
        val pluginContext = runCatching {
            // On failure the warning is logged, and the phone context serves for resources as
            // well.
            phoneContext.createPackageContext(BuildConfig.APPLICATION_ID, Context.CONTEXT_IGNORE_SECURITY)
        }.getOrElse {
            XLog.w("Module context unavailable, using the phone context: %s", it.message)
            phoneContext
        }
        // The verbose flag is read once and passed to both the log binding and the heartbeat.
        val verboseLogging = CorePrefs.getBoolean("pref_verbose_log_mode", false)
        runtime.bindRuntimeLogContext(phoneContext, verboseLogging)
        XLog.i("SMS hook runtime ready in %s", phoneContext.packageName)
        runtime.recordSmsHookHeartbeat(
            phoneContext,
            phoneContext.packageName,
            ProcessNameResolver.currentProcessName(),
            "sms_hook",
            verboseLogging,
        )
        // Inbox observation starts inside the attach block, so it registers at most once per
        // process even when several constructors run.
        SmsHookRuntimeContext(phoneContext, pluginContext, runtime).also {
            if (observeInbox) ObservedSmsHandler(it).register()
        }
    }
