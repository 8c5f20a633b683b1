/*
 * Wraps a libxposed call chain in a MethodHookParam and runs hook logic around the original call.
 * intercept picks the path by whether dslContext was set: subclass
 * beforeHookedMethod/afterHookedMethod callbacks, or lambdas held by a HookContext. In both paths
 * a callback that sets result or throwable skips the original call. Each path ends by throwing
 * param.throwable if set, else returning param.result. The two top-level Throwable extensions
 * restore the thread's interrupt flag and let only Error and InterruptedException escape the
 * classic path.
 */
package io.github.dalbetor.xposed

import io.github.libxposed.api.XposedInterface
import java.util.concurrent.atomic.AtomicReference

/**
 * Hook 回调生命周期封装。
 *
 * 支持两种使用方式：
 * 1. 经典面向对象写法：继承后重写 beforeHookedMethod/afterHookedMethod。
 * 2. Kotlin DSL 写法：在构造函数中通过 lambda 声明行为。
 */
open class MethodHook {
    /** Hook 的标识，DSL 写法下为 lambda 的类名，否则为当前类的全限定名。 */
    internal var hookIdentity: String = this::class.java.name
    /**
     * Set only by the DSL constructor; a non-null value sends every intercepted call to
     * interceptDsl.
     */
    internal var dslContext: HookContext? = null

    /** Kotlin DSL 入口：直接在构造函数 lambda 中声明 Hook 行为。 */
    constructor(body: HookContext.() -> Unit) {
        // 默认使用 Lambda 的类名作为 ID
        this.hookIdentity = body.javaClass.name
        val context = HookContext(this)
        context.body()
        this.dslContext = context
    }

    /** 经典 Java/Kotlin 写法入口。 */
    constructor()

    @Throws(Throwable::class)
    open fun beforeHookedMethod(param: MethodHookParam) = Unit

    @Throws(Throwable::class)
    open fun afterHookedMethod(param: MethodHookParam) = Unit

    /** Hook 的稳定标识。 */
    open val stableId: String? get() = hookIdentity

    internal fun intercept(chain: XposedInterface.Chain, handleRef: AtomicReference<XposedInterface.HookHandle>): Any? {
        val method = chain.executable
        val thisObject = chain.thisObject
        val args = chain.args.toTypedArray()

        // The handle is read through a lambda, so param.hookHandle returns whatever handleRef
        // holds when it is read.
        val param = MethodHookParam(
            method = method,
            thisObject = thisObject,
            args = args,
            chain = chain
        ) { handleRef.get() }

        val ctx = dslContext
        return if (ctx != null) {
            interceptDsl(ctx, param)
        } else {
            interceptClassic(param)
        }
    }

    private fun interceptClassic(param: MethodHookParam): Any? {
        try {
            beforeHookedMethod(param)
        } catch (t: Throwable) {
            t.markInterruptedIfNeeded()
            t.rethrowIfFatal()
        }

        // The result and throwable setters turn on returnEarly, so a before callback that sets
        // result to 0 returns 0 without calling proceed.
        if (param.returnEarly) {
            param.throwable?.let { throw it }
            return param.result
        }

        var invokeThrowable: Throwable? = null
        val invokeResult = try {
            param.proceed()
        } catch (t: Throwable) {
            t.markInterruptedIfNeeded()
            t.rethrowIfFatal()
            invokeThrowable = t
            null
        }
        param.returnEarly = false
        param.result = invokeResult
        param.throwable = invokeThrowable
        
        // The after callback may replace result or throwable; its ordinary exceptions are dropped,
        // keeping the original outcome.
        try {
            afterHookedMethod(param)
        } catch (t: Throwable) {
            t.markInterruptedIfNeeded()
            t.rethrowIfFatal()
        }

        param.throwable?.let { throw it }
        return param.result
    }

    private fun interceptDsl(ctx: HookContext, param: MethodHookParam): Any? {
        val replaceAction = ctx.replaceAction
        // Replace runs when needHook is absent or returns true; the before action is skipped, and
        // an exception from replace is stored so the after action still runs.
        if (replaceAction != null && (ctx.needHook?.invoke() ?: true)) {
            try {
                param.result = replaceAction.invoke(param)
            } catch (t: Throwable) {
                param.throwable = t
            }
            ctx.afterAction?.invoke(param)
            param.throwable?.let { throw it }
            return param.result
        }

        // DSL callbacks are not wrapped in try, so their exceptions reach the caller directly.
        ctx.beforeAction?.invoke(param)
        if (!param.returnEarly) {
            try {
                param.result = param.proceed()
                param.returnEarly = false
            } catch (t: Throwable) {
                param.throwable = t
            }
        }
        ctx.afterAction?.invoke(param)
        param.throwable?.let { throw it }
        return param.result
    }
}

fun Throwable.markInterruptedIfNeeded() {
    if (this is InterruptedException) {
        Thread.currentThread().interrupt()
    }
}

/**
 * Returns normally for null and ordinary exceptions, letting the caller swallow them.
 */
fun Throwable?.rethrowIfFatal() {
    if (this == null) return
    if (this is Error || this is InterruptedException) {
        throw this
    }
}
