/*
 * Holds validated limits for per-uid log quotas: events per fixed window, window length, daily
 * bytes and events, and tracked uid count.
 */
package io.github.dalbetor.xposed.logging

data class LogProviderQuotaConfig(
    val maxEventsPerWindow: Int,
    val windowMs: Long,
    val maxBytesPerDay: Long,
    val maxEventsPerDay: Long,
    val maxTrackedUids: Int = 64
) {
    /**
     * Construction throws IllegalArgumentException if any limit is zero or negative.
     */
    init {
        require(maxEventsPerWindow > 0) { "maxEventsPerWindow must be positive" }
        require(windowMs > 0L) { "windowMs must be positive" }
        require(maxBytesPerDay > 0L) { "maxBytesPerDay must be positive" }
        require(maxEventsPerDay > 0L) { "maxEventsPerDay must be positive" }
        require(maxTrackedUids > 0) { "maxTrackedUids must be positive" }
    }
}
