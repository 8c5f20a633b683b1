package io.github.dalbetor.xposed

/**
 * 带默认异常捕获的 Hook 基类，可通过 [stableId] 指定稳定的 Hook 标识。
 */
abstract class SafeMethodHook(
    override val stableId: String? = null
) : MethodHook() {
    @Throws(Throwable::class)
    override fun beforeHookedMethod(param: MethodHookParam) {
        try {
            before(param)
        } catch (t: Throwable) {
            // Error and InterruptedException are rethrown after the interrupt flag is restored;
            // only other exceptions reach onHookError.
            t.markInterruptedIfNeeded()
            t.rethrowIfFatal()
            // The phase is always "before" or "after", matching the callback that threw.
            onHookError(param, t, "before")
        }
    }

    @Throws(Throwable::class)
    override fun afterHookedMethod(param: MethodHookParam) {
        try {
            after(param)
        } catch (t: Throwable) {
            t.markInterruptedIfNeeded()
            t.rethrowIfFatal()
            onHookError(param, t, "after")
        }
    }

    /** 业务侧只需实现 before/after，由基类统一处理异常。 */
    @Throws(Throwable::class)
    open fun before(param: MethodHookParam) = Unit

    @Throws(Throwable::class)
    open fun after(param: MethodHookParam) = Unit

    /**
     * 捕获 Hook 回调中的异常，可在子类覆写。
     *
     * @param param 当前的 Hook 参数
     * @param error 捕获到的异常
     * @param phase 回调阶段，值为 before 或 after
     */
    open fun onHookError(param: MethodHookParam, error: Throwable, phase: String) = Unit
}
