/*
 * Contract for accepting LogEvent objects one at a time through append.
 */
package io.github.dalbetor.xposed.logging

interface LogSink {
    fun append(event: LogEvent)
}
