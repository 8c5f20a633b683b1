/*
 * Turns a Throwable into plain strings: its class name, its message, its full printed stack trace
 * and a one-line summary of its direct cause.
 */
package io.github.dalbetor.xposed.logging

import java.io.PrintWriter
import java.io.StringWriter

data class LogError(
    val type: String,
    val message: String?,
    val stacktrace: String,
    val cause: String? = null,
) {
    companion object {
        fun from(throwable: Throwable): LogError {
            val stackWriter = StringWriter()
            val printWriter = PrintWriter(stackWriter)
            // The stack trace is printed into the in-memory writer, so any nested causes are
            // included in the text.
            throwable.printStackTrace(printWriter)
            return LogError(
                type = throwable::class.java.name,
                message = throwable.message,
                stacktrace = stackWriter.toString(),
                cause = throwable.cause?.let { cause ->
                    buildString {
                        append(cause::class.java.name)
                        // A cause with a null message still gets the separator, for example
                        // "java.io.IOException: " with nothing after the colon.
                        append(": ").append(cause.message.orEmpty())
                    }
                },
            )
        }
    }
}
