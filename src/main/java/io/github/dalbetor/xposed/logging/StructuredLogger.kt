/*
 * Builds structured log records and hands them to a StructuredLogSink, returning whether each
 * record was appended. Each level shortcut goes through log, which filters by minimum level,
 * optionally rate-limits by key, then stamps the record with an event id, wall-clock time, tag,
 * route, privacy mode and runtime context. Instances never change; withTag and withRoute make new
 * loggers that share the same sink, limiter, clock and id factory, so rate-limit windows are
 * counted across all of them.
 */
package io.github.dalbetor.xposed.logging

import java.util.UUID

class StructuredLogger(
    private val sink: StructuredLogSink,
    private val runtimeContext: LogRuntimeContext,
    private val tag: String,
    private val route: String?,
    private val minLevel: LogLevel,
    private val privacyMode: PrivacyMode,
    private val limiter: FixedWindowLogLimiter?,
    private val clock: LogClock,
    private val eventIdFactory: () -> String,
) {
    /**
     * Returns a new logger and leaves this one unchanged; the limiter is shared, so keys are
     * counted across both.
     */
    fun withTag(tag: String): StructuredLogger {
        return copy(tag = tag)
    }

    fun withRoute(route: String?): StructuredLogger {
        return copy(route = route)
    }

    fun verbose(
        event: String,
        fields: Map<String, String> = emptyMap(),
    ): Boolean {
        return log(LogLevel.VERBOSE, event, fields)
    }

    fun debug(
        event: String,
        fields: Map<String, String> = emptyMap(),
    ): Boolean {
        return log(LogLevel.DEBUG, event, fields)
    }

    /**
     * Of the level shortcuts, only this one passes a limitKey, so it is the only one subject to
     * the limiter.
     */
    fun debugLimited(
        limitKey: String,
        event: String,
        fields: Map<String, String> = emptyMap(),
    ): Boolean {
        return log(
            level = LogLevel.DEBUG,
            event = event,
            fields = fields,
            limitKey = limitKey,
        )
    }

    fun info(
        event: String,
        fields: Map<String, String> = emptyMap(),
    ): Boolean {
        return log(LogLevel.INFO, event, fields)
    }

    fun warn(
        event: String,
        fields: Map<String, String> = emptyMap(),
        throwable: Throwable? = null,
    ): Boolean {
        return log(LogLevel.WARN, event, fields, throwable)
    }

    fun error(
        event: String,
        fields: Map<String, String> = emptyMap(),
        throwable: Throwable? = null,
    ): Boolean {
        return log(LogLevel.ERROR, event, fields, throwable)
    }

    /**
     * Returns false when the level is filtered out, when the limiter refuses the key, or when the
     * sink throws; true only after a successful append.
     */
    fun log(
        level: LogLevel,
        event: String,
        fields: Map<String, String> = emptyMap(),
        throwable: Throwable? = null,
        force: Boolean = level.isForceByDefault(),
        sanitize: Boolean = true,
        limitKey: String? = null,
    ): Boolean {
        if (!force && level.priority < minLevel.priority) {
            return false
        }
        // With no limiter configured, tryAcquire is never reached and keyed calls are always
        // allowed through.
        if (limitKey != null) {
            val decision = limiter?.tryAcquire(limitKey, clock.monotonicTimeMs())
            if (decision != null && !decision.allowed) {
                return false
            }
        }
        // Any exception from building the record or from the sink is caught and turned into a
        // false return instead of reaching the caller.
        return runCatching {
            sink.append(
                LogRecord(
                    eventId = eventIdFactory(),
                    timestampMs = clock.wallTimeMs(),
                    level = level,
                    tag = tag,
                    route = route,
                    message = event,
                    attributes = fields.toSortedMap(),
                    error = throwable?.let(LogError::from),
                    force = force,
                    sensitive = sanitize,
                    privacyMode = privacyMode,
                    runtimeContext = runtimeContext,
                )
            )
        }.isSuccess
    }

    private fun copy(
        tag: String = this.tag,
        route: String? = this.route,
    ): StructuredLogger {
        return StructuredLogger(
            sink = sink,
            runtimeContext = runtimeContext,
            tag = tag,
            route = route,
            minLevel = minLevel,
            privacyMode = privacyMode,
            limiter = limiter,
            clock = clock,
            eventIdFactory = eventIdFactory,
        )
    }

    companion object {
        /**
         * With the defaults, nothing is filtered by level, output is SANITIZED, no rate limiting
         * applies, and each event id is a random UUID string.
         */
        fun create(
            packageName: String,
            tag: String,
            sink: StructuredLogSink,
            route: String? = null,
            minLevel: LogLevel = LogLevel.VERBOSE,
            privacyMode: PrivacyMode = PrivacyMode.SANITIZED,
            limiter: FixedWindowLogLimiter? = null,
            clock: LogClock = SystemLogClock,
            runtimeContext: LogRuntimeContext = LogRuntimeContext(source = packageName),
            eventIdFactory: () -> String = { UUID.randomUUID().toString() },
        ): StructuredLogger {
            return StructuredLogger(
                sink = sink,
                runtimeContext = runtimeContext,
                tag = tag,
                route = route,
                minLevel = minLevel,
                privacyMode = privacyMode,
                limiter = limiter,
                clock = clock,
                eventIdFactory = eventIdFactory,
            )
        }

        /**
         * Supplies the default for log's force parameter.
         */
        private fun LogLevel.isForceByDefault(): Boolean {
            return this == LogLevel.WARN || this == LogLevel.ERROR || this == LogLevel.ASSERT
        }
    }
}
