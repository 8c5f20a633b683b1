package io.github.dalbetor.uikit.entitlement

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * 移动端自动化能力的统一 gate 闸门。
 *
 * 抽象「是否允许自动化」的共享判定逻辑，由调用方注入的 lambda 表达各自的状态判定。
 */
object MobileGate {

    /**
     * 通用 gate：当 [gateEnabled] 为 false 时立即放行，否则通过 [read] 提供的
     * lambda 读取当前状态。
     */
    fun isAutomationAllowed(
        gateEnabled: Boolean,
        read: suspend () -> Boolean,
    ): Boolean {
        if (!gateEnabled) return true
        // Blocks the caller until read returns; only the read itself runs on the IO dispatcher.
        return runBlocking(Dispatchers.IO) { read() }
    }

    /** 同步写入辅助：阻塞地依次执行 [persist] 与 [mirror]。 */
    fun publishAlwaysAllowed(
        persist: suspend () -> Unit,
        mirror: suspend () -> Unit,
    ) {
        runBlocking {
            // Persist finishes before mirror starts; an exception from persist skips mirror.
            persist()
            mirror()
        }
    }
}
