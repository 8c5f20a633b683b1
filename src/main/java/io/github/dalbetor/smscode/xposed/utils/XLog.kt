/*
 * Forwards every logging call of the Xposed module to io.github.dalbetor.xposed.logging.XLog, so
 * the level, the test sink and route handling all live in that one shared object. Plain overloads
 * call the delegate's own level methods. Overloads that take a LogRoute pass only its id into the
 * delegate's general log call, with a fixed priority and fixed flags.
 */
package io.github.dalbetor.smscode.xposed.utils

import io.github.dalbetor.smscode.runtime.contract.logging.LogRoute

/**
 * Xposed 模块日志工具类
 *
 * 统一管理 Xposed 相关的日志输出，路由标识由上层显式传入。
 */
object XLog {
    
    /**
     * 设置测试日志接收器
     */
    @JvmStatic
    fun setTestSink(sink: ((Int, String) -> Unit)?) {
        io.github.dalbetor.xposed.logging.XLog.setTestSink(sink)
    }

    /**
     * Writes straight to the delegate's level, so getLogLevel returns whatever was last set here
     * or anywhere else on that delegate.
     */
    @JvmStatic
    fun setLogLevel(logLevel: Int) {
        io.github.dalbetor.xposed.logging.XLog.logLevel = logLevel
    }
    
    /**
     * 获取当前日志级别
     */
    @JvmStatic
    fun getLogLevel(): Int {
        return io.github.dalbetor.xposed.logging.XLog.logLevel
    }
    
    /**
     * 使用指定路由执行日志代码块
     */
    @JvmStatic
    fun <T> withRoute(route: LogRoute, block: () -> T): T {
        // Returns whatever block returns; only the route's id reaches the delegate.
        return io.github.dalbetor.xposed.logging.XLog.withRoute(route.id, block)
    }
    
    /**
     * Verbose 级别日志
     */
    @JvmStatic
    fun v(message: String, vararg args: Any?) = io.github.dalbetor.xposed.logging.XLog.v(message, *args)
    
    @JvmStatic
    fun v(route: LogRoute, message: String, vararg args: Any?) {
        // Priority 2 with force false and sensitive true; the routed d and i overloads differ only
        // in priority (3 and 4).
        io.github.dalbetor.xposed.logging.XLog.log(2, route.id, false, true, message, *args)
    }
    
    /**
     * Debug 级别日志
     */
    @JvmStatic
    fun d(message: String, vararg args: Any?) = io.github.dalbetor.xposed.logging.XLog.d(message, *args)
    
    @JvmStatic
    fun d(route: LogRoute, message: String, vararg args: Any?) {
        io.github.dalbetor.xposed.logging.XLog.log(3, route.id, false, true, message, *args)
    }
    
    /**
     * Info 级别日志
     */
    @JvmStatic
    fun i(message: String, vararg args: Any?) = io.github.dalbetor.xposed.logging.XLog.i(message, *args)
    
    @JvmStatic
    fun i(route: LogRoute, message: String, vararg args: Any?) {
        io.github.dalbetor.xposed.logging.XLog.log(4, route.id, false, true, message, *args)
    }
    
    /**
     * Warning 级别日志（总是输出）
     */
    @JvmStatic
    fun w(message: String, vararg args: Any?) = io.github.dalbetor.xposed.logging.XLog.w(message, *args)
    
    @JvmStatic
    fun w(route: LogRoute, message: String, vararg args: Any?) {
        // Unlike the routed v, d and i overloads, the routed w and e overloads pass force as true,
        // with priorities 5 and 6.
        io.github.dalbetor.xposed.logging.XLog.log(5, route.id, true, true, message, *args)
    }
    
    /**
     * Error 级别日志（总是输出）
     */
    @JvmStatic
    fun e(message: String, vararg args: Any?) = io.github.dalbetor.xposed.logging.XLog.e(message, *args)
    
    @JvmStatic
    fun e(route: LogRoute, message: String, vararg args: Any?) {
        io.github.dalbetor.xposed.logging.XLog.log(6, route.id, true, true, message, *args)
    }
    
    /**
     * 自定义日志级别输出
     */
    @JvmStatic
    fun log(priority: Int, route: LogRoute, force: Boolean, sensitive: Boolean, message: String, vararg args: Any?) {
        // Passes priority, force and sensitive through unchanged, for combinations the fixed
        // overloads don't offer.
        io.github.dalbetor.xposed.logging.XLog.log(priority, route.id, force, sensitive, message, *args)
    }
}
