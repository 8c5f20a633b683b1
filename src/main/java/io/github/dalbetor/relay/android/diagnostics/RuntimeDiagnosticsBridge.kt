/*
 * install must run first. It stores the application context, and only after that may the
 * installer's step run, because that step hands the context to the log store and throws if it is
 * still null. Two append paths then build LogRecord entries: the app's own events carry the
 * current process, the current thread and a fresh event id. Hook events keep the id and process
 * details they were sent with.
 */
package io.github.dalbetor.relay.android.diagnostics

import android.content.Context
import android.os.Process
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeDiagnosticsConfig
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeDiagnosticsEnvironment
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeDiagnosticsInstaller
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogStore
import io.github.dalbetor.xposed.logging.LogError
import io.github.dalbetor.xposed.logging.LogEvent
import io.github.dalbetor.xposed.logging.LogLevel
import io.github.dalbetor.xposed.logging.LogRecord
import io.github.dalbetor.xposed.logging.LogRuntimeContext
import io.github.dalbetor.xposed.logging.LogSink
import io.github.dalbetor.xposed.logging.ProcessNameResolver
import io.github.dalbetor.xposed.logging.XposedLogEvent
import java.util.UUID

/**
 * The app's runtime diagnostics: installs the diagnostics config and the runtime log store (through
 * [RuntimeDiagnosticsInstaller]), and writes into that store the app's own log events (as a
 * [LogSink]) and the hook's, which arrive through the log provider.
 */
object RuntimeDiagnosticsBridge : LogSink {
    /**
     * Written by install and read inside the installer's step, which may run on another thread;
     * Volatile makes the write visible there.
     */
    @Volatile
    private var appContext: Context? = null

    /**
     * The step sets up the environment, then the log store, then enables the store; current
     * supplies the config it receives.
     */
    private val installer = RuntimeDiagnosticsInstaller(
        install = { config ->
            RuntimeDiagnosticsEnvironment.install(config)
            RuntimeLogStore.install(checkNotNull(appContext) { "Runtime diagnostics installed before the app context" }, config)
            RuntimeLogStore.setEnabled(true)
        },
        configProvider = ::current,
    )

    /** The app's diagnostics config. */
    fun current(): RuntimeDiagnosticsConfig = RuntimeDiagnosticsConfig()

    fun install(context: Context) {
        // Falls back to the given context when that context has no application context.
        appContext = context.applicationContext ?: context
        ensureInstalled()
    }

    fun ensureInstalled() = installer.ensureInstalled()

    /**
     * The timestamp is the event's own. The error comes from the throwable, or else from its text.
     * Example: text starting "java.io.IOException: disk full" gives the type java.io.IOException.
     */
    override fun append(event: LogEvent) {
        RuntimeLogStore.append(
            LogRecord(
                eventId = UUID.randomUUID().toString(),
                timestampMs = event.timestamp,
                level = event.level,
                tag = event.tag,
                route = event.route,
                message = event.message,
                error = event.throwable?.let(LogError::from) ?: event.throwableText?.let(::errorOf),
                force = event.force,
                sensitive = event.sensitive,
                runtimeContext = LogRuntimeContext(
                    source = APP_SOURCE,
                    processName = ProcessNameResolver.currentProcessName(),
                    pid = Process.myPid(),
                    uid = Process.myUid(),
                    threadName = Thread.currentThread().name,
                ),
            ),
        )
    }

    /** A hook process's event, as the log provider accepted it. */
    fun append(event: XposedLogEvent) {
        // Keeps the sender's event id but stamps the time of arrival. A level whose shortName
        // matches no LogLevel becomes INFO, and a blank throwable text gives no error.
        RuntimeLogStore.append(
            LogRecord(
                eventId = event.eventId,
                timestampMs = System.currentTimeMillis(),
                level = LogLevel.entries.firstOrNull { it.shortName == event.level } ?: LogLevel.INFO,
                tag = event.tag,
                route = event.route,
                message = event.message,
                attributes = mapOf("package_name" to event.packageName),
                error = event.throwable.takeIf(String::isNotBlank)?.let(::errorOf),
                force = event.force,
                sensitive = event.sensitive,
                runtimeContext = LogRuntimeContext(
                    source = event.source,
                    processName = event.processName,
                    pid = event.pid,
                    uid = event.uid,
                ),
            ),
        )
    }

    /** A stack trace known only as text: its first line names the throwable. */
    private fun errorOf(stacktrace: String): LogError =
        LogError(type = stacktrace.lineSequence().first().substringBefore(':'), message = null, stacktrace = stacktrace)

    /**
     * The source recorded on the app's own events, set apart from the source that each hook event
     * carries.
     */
    private const val APP_SOURCE = "app"
}
