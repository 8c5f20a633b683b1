/*
 * Contract for accepting structured LogRecord entries one at a time.
 */
package io.github.dalbetor.xposed.logging

interface StructuredLogSink {
    fun append(record: LogRecord)
}
