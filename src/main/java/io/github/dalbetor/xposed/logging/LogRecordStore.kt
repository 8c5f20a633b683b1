/*
 * Abstracts where log records go: one append call returning a StoreAppendResult.
 */
package io.github.dalbetor.xposed.logging

interface LogRecordStore {
    fun append(record: LogRecord): StoreAppendResult
}
