/*
 * Builds and sends the auto-input broadcast. It checks for a code and for the entitlement gate,
 * then reads input options from prefs. The request goes to the contract helper, and the resulting
 * intent is addressed to the module's own app.
 */
package io.github.dalbetor.relay.xp.hook.code.action.impl

import android.content.Context
import io.github.dalbetor.relay.hookentry.BuildConfig
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputBroadcastContract
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.smscode.xposed.runtime.CoreRuntime
import io.github.dalbetor.xposed.logging.XLog

/**
 * Asks the app to type the code into the focused field (its accessibility service does the
 * input). Gated automation: without an allowing entitlement nothing is sent.
 */
class AutoInputAction(
    private val runtime: LibXposedRuntimeBridge,
    private val pluginContext: Context,
    private val phoneContext: Context,
    private val smsMsg: XpSmsMessage,
    private val delayMs: Long,
    private val attemptId: Long?,
) : Runnable {
    override fun run() {
        // A null or blank code ends the run silently, before the gate is asked.
        val code = smsMsg.smsCode?.takeIf { it.isNotBlank() } ?: return
        if (!runtime.mobileAutomationAllowed(pluginContext)) {
            XLog.i("Mobile entitlement gate skipped auto input")
            return
        }
        // The action name comes from the runtime's namespace when CoreRuntime.access is set;
        // otherwise it comes from the application id.
        val namespace = CoreRuntime.access?.actionNamespace ?: BuildConfig.APPLICATION_ID
        // A blank or non-numeric interval falls back to 80 ms.
        val request = AutoInputBroadcastContract.Request(
            code = code,
            autoEnter = CorePrefs.getBoolean("pref_enable_auto_enter_code", false),
            inputIntervalMs = CorePrefs.getString("pref_auto_input_code_interval", "80").trim().toLongOrNull() ?: 80L,
            attemptId = attemptId,
        )
        // setPackage limits delivery to the module's app, and the ipc_token pref goes into the
        // intent as well.
        val intent = AutoInputBroadcastContract.buildRequestIntent(
            AutoInputBroadcastContract.resolveActionAutoInput(namespace),
            request,
            CorePrefs.getString("ipc_token", ""),
        ).setPackage(BuildConfig.APPLICATION_ID)
        XLog.i("Auto input requested after %d ms", delayMs)
        phoneContext.sendBroadcast(intent)
    }
}
