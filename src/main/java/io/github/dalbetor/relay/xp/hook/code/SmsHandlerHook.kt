/*
 * Installs the hooks on the phone's inbound SMS handler class at package load. The constructor
 * hook supplies the runtime context, and every dispatch method found gets a before-hook that calls
 * one shared SmsDispatchIntentHandler.
 */
package io.github.dalbetor.relay.xp.hook.code

import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.smscode.xposed.hook.telephony.InboundSmsMethodInvoker
import io.github.dalbetor.xposed.HookApi
import io.github.dalbetor.xposed.LoadParam
import io.github.dalbetor.xposed.MethodHookParam
import io.github.dalbetor.xposed.SafeMethodHook
import io.github.dalbetor.xposed.logging.XLog

/**
 * Hooks the phone process's inbound SMS handler: its constructors hand over the phone Context
 * ([SmsHookConstructorInitializer]) and its `dispatchIntent` goes through
 * [SmsDispatchIntentHandler] before the SMS broadcast is sent ([ObservedSmsHandler] where there is
 * no such method).
 */
class SmsHandlerHook(
    private val hookApi: HookApi,
    private val runtime: LibXposedRuntimeBridge,
) {
    fun hook(loadParam: LoadParam) {
        try {
            // When no handler class is found, nothing is hooked and nothing is logged.
            val handlerClass = InboundSmsMethodInvoker.inspectClass(loadParam.classLoader) ?: return
            val dispatchMethods = InboundSmsMethodInvoker.inspectMethod(handlerClass)
            // Without a dispatch method to hook, new SMS are taken from the inbox instead.
            hookApi.hookAllConstructors(handlerClass, SmsHookConstructorInitializer(runtime, observeInbox = dispatchMethods.isEmpty()))
            val dispatchHandler = SmsDispatchIntentHandler()
            // All dispatch methods share one stable id and one handler instance.
            dispatchMethods.forEach { method ->
                hookApi.hookMethod(method, object : SafeMethodHook(stableId = "sms-dispatch-intent") {
                    override fun beforeHookedMethod(param: MethodHookParam) {
                        // The returned StopReason is not used here; handle itself logs the stop
                        // and sets the result.
                        dispatchHandler.handle(param)
                    }
                })
            }
            XLog.i("SMS handler hooked: %s in %s", handlerClass.name, loadParam.processName)
        } catch (throwable: Throwable) {
            // Any failure while inspecting or hooking is logged and swallowed, so the package load
            // goes on without the hook.
            XLog.e("SMS handler hook failed: %s", throwable)
        }
    }
}
