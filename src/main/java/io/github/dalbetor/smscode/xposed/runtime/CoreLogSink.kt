/*
 * Receives log entries; by default an entry is sensitive and unforced, with no route or throwable
 * text.
 */
package io.github.dalbetor.smscode.xposed.runtime

interface CoreLogSink {
    fun append(
        priority: Int,
        tag: String,
        message: String,
        force: Boolean = false,
        route: String? = null,
        sensitive: Boolean = true,
        throwableText: String? = null,
    )
}
