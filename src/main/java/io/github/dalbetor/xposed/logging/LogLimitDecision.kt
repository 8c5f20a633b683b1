/*
 * Pairs an allow flag with a count of suppressed entries.
 */
package io.github.dalbetor.xposed.logging

data class LogLimitDecision(
    val allowed: Boolean,
    val suppressedCount: Long,
)
