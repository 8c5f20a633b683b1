/*
 * install stores the access and fills the sink and policy holders. It then configures XLog with an
 * adapter that routes every event through dispatchLog into CoreLogSinkHolder.
 */
package io.github.dalbetor.smscode.xposed.runtime

import android.util.Log
import io.github.dalbetor.xposed.logging.LogEvent
import io.github.dalbetor.xposed.logging.LogSink
import io.github.dalbetor.xposed.logging.XLog

/**
 * The hook process's runtime: the settings installed by the module's entry ([CoreRuntimeAccess]),
 * its log sink and hook policy, and the way XLog's events reach that sink.
 */
object CoreRuntime {
    /**
     * Volatile, so a thread reading access sees the reference that install stored on another
     * thread.
     */
    @Volatile
    private var accessRef: CoreRuntimeAccess? = null

    /** Null until the entry has installed the runtime. */
    val access: CoreRuntimeAccess?
        get() = accessRef

    fun install(access: CoreRuntimeAccess, logSink: CoreLogSink?, hookPolicy: CoreHookPolicy?) {
        accessRef = access
        CoreLogSinkHolder.install(logSink)
        CoreHookPolicyHolder.install(hookPolicy)
        // XLog is configured last, after both holders are filled. Its tag, level and Xposed
        // logging settings come from access.
        XLog.configure(
            tag = access.logTag,
            logLevel = access.logLevel,
            logToXposed = access.logToXposed,
            sink = object : LogSink {
                override fun append(event: LogEvent) = dispatchLog(event)
            },
        )
    }

    @JvmStatic
    fun dispatchLog(event: LogEvent) {
        // Uses ready-made throwable text when present, otherwise the throwable's stack trace, and
        // null when there is neither.
        CoreLogSinkHolder.append(
            priority = event.priority,
            tag = event.tag,
            message = event.message,
            force = event.force,
            route = event.route,
            sensitive = event.sensitive,
            throwableText = event.throwableText ?: event.throwable?.let(Log::getStackTraceString),
        )
    }
}
