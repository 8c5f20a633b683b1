/*
 * Formats log messages with String.format-style arguments, treating a final Throwable argument as
 * a stack trace appended after the text.
 */
package io.github.dalbetor.xposed.logging

object LogFormatter {
    @JvmStatic
    fun format(message: String, vararg args: Any?): String =
        formatArgs(message, args)

    @JvmStatic
    fun formatArgs(message: String, args: Array<out Any?>): String {
        // A trailing Throwable is not a format argument; its stack trace is appended instead.
        val throwable = args.lastOrNull() as? Throwable
        val effectiveArgs = if (throwable == null) {
            args.toList()
        } else {
            args.dropLast(1)
        }
        // With no arguments left the message is returned unformatted, so a literal percent sign
        // survives: format("100%") gives "100%".
        val formatted = if (effectiveArgs.isEmpty()) {
            message
        } else {
            safeFormat(message, effectiveArgs)
        }
        return if (throwable == null) {
            formatted
        } else {
            formatted + '\n' + stackTraceToString(throwable)
        }
    }

    private fun safeFormat(format: String, args: List<Any?>): String =
        try {
            format.format(*args.toTypedArray().copyOf())
        } catch (_: RuntimeException) {
            format
        }

    @JvmStatic
    fun stackTraceToString(throwable: Throwable): String =
        throwable.stackTraceToString()
}
