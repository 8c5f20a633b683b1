/*
 * Forwards log entries to one replaceable CoreLogSink held in a volatile field; when none is
 * installed, entries are silently dropped.
 */
package io.github.dalbetor.smscode.xposed.runtime

object CoreLogSinkHolder {
    @Volatile
    private var sink: CoreLogSink? = null

    fun install(logSink: CoreLogSink?) {
        sink = logSink
    }

    fun append(
        priority: Int,
        tag: String,
        message: String,
        force: Boolean = false,
        route: String? = null,
        sensitive: Boolean = true,
        throwableText: String? = null,
    ) {
        // Every argument is passed explicitly, so this holder's defaults apply rather than the
        // sink's.
        sink?.append(
            priority = priority,
            tag = tag,
            message = message,
            force = force,
            route = route,
            sensitive = sensitive,
            throwableText = throwableText,
        )
    }
}
