/*
 * Loads the inbound SMS handler class through a given class loader and collects its dispatch
 * methods. When either is missing, a warning is logged instead of throwing.
 */
package io.github.dalbetor.smscode.xposed.hook.telephony

import android.content.Intent
import io.github.dalbetor.xposed.logging.XLog
import java.lang.reflect.Method

/**
 * Finds the telephony handler's SMS-dispatch methods: every `dispatchIntent` that takes the
 * delivery [Intent] first, declared on the handler class or one of its superclasses (the
 * signature differs between Android releases).
 */
object InboundSmsMethodInvoker {
    const val INBOUND_SMS_HANDLER = "com.android.internal.telephony.InboundSmsHandler"
    const val DISPATCH_INTENT = "dispatchIntent"

    /**
     * Null when the class cannot be loaded.
     */
    fun inspectClass(classLoader: ClassLoader, className: String = INBOUND_SMS_HANDLER): Class<*>? =
        runCatching { classLoader.loadClass(className) }
            .onFailure { XLog.w("Inbound SMS handler class not found: %s", className) }
            .getOrNull()

    fun inspectMethod(handlerClass: Class<*>, methodName: String = DISPATCH_INTENT): List<Method> {
        // declaredMethods leaves out inherited methods, so the superclass chain is walked up to
        // Object. Matching overloads found on several classes are all returned.
        val methods = generateSequence(handlerClass) { it.superclass }
            .flatMap { it.declaredMethods.asSequence() }
            .filter { it.name == methodName && it.parameterTypes.firstOrNull() == Intent::class.java }
            .toList()
        // An empty list is returned rather than an error, so callers decide what to do.
        if (methods.isEmpty()) {
            XLog.w("No %s(Intent, ...) on %s", methodName, handlerClass.name)
        }
        return methods
    }
}
