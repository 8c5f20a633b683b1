package io.github.dalbetor.xposed

import io.github.libxposed.api.XposedInterface
import java.lang.reflect.Member

/**
 * 创建一个不关联调用链的 Hook 执行上下文。
 */
fun SimpleMethodHookParam(method: Member, thisObject: Any?, args: Array<Any?> = emptyArray()): MethodHookParam {
    // No chain or handle is passed to this context.
    return MethodHookParam(method = method, thisObject = thisObject, args = args)
}

/**
 * Hook 执行上下文：被 Hook 的成员、this、参数，以及 before 回调可设置的结果或异常。
 */
class MethodHookParam(
    val method: Member,
    val thisObject: Any?,
    val args: Array<Any?>,
    private val chain: XposedInterface.Chain? = null,
    private val handleProvider: () -> XposedInterface.HookHandle? = { null },
) {
    /** When true the original call is skipped. Setting [result] or [throwable] sets it. */
    var returnEarly: Boolean = false

    var result: Any? = null
        set(value) {
            field = value
            returnEarly = true
        }

    var throwable: Throwable? = null
        set(value) {
            field = value
            returnEarly = true
        }

    /** The framework's handle of the running hook, or null without one. */
    val hookHandle: XposedInterface.HookHandle?
        get() = handleProvider()

    /** Calls the original (through the rest of the chain) with the current [args]. */
    @Throws(Throwable::class)
    fun proceed(): Any? {
        val currentChain = chain ?: throw IllegalStateException("No call chain for ${method.name}")
        return currentChain.proceed(args)
    }
}
