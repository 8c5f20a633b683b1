/*
 * Supplies wall-clock and monotonic time in milliseconds for logging code.
 */
package io.github.dalbetor.xposed.logging

interface LogClock {
    fun wallTimeMs(): Long
    fun monotonicTimeMs(): Long
}
