/*
 * Outcomes of a store append: appended, over quota, rejected or closed.
 */
package io.github.dalbetor.xposed.logging

enum class StoreAppendResult {
    APPENDED,
    QUOTA_EXCEEDED,
    REJECTED,
    CLOSED,
}
