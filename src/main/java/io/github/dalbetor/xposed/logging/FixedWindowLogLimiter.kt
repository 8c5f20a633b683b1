/*
 * Throttles log events per string key using fixed windows. Each call reports whether the event may
 * pass and how many events this window has suppressed so far. At most maxTrackedKeys keys are
 * kept. Because the map is access-ordered, adding a new key when the map is full evicts the least
 * recently used one. All public methods are synchronized.
 */
package io.github.dalbetor.xposed.logging

class FixedWindowLogLimiter(
    private val maxEvents: Int,
    private val windowMs: Long,
    private val maxTrackedKeys: Int = 64,
) {
    private data class Window(
        var startedAtMs: Long,
        var accepted: Int = 0,
        var suppressed: Long = 0L,
    )

    // Access-ordered, so the first entry is the least recently used key
    private val windows = LinkedHashMap<String, Window>(16, 0.75f, true)
    init {
        require(maxEvents > 0) { "maxEvents must be positive" }
        require(windowMs > 0L) { "windowMs must be positive" }
        require(maxTrackedKeys > 0) { "maxTrackedKeys must be positive" }
    }

    @Synchronized
    fun reset() {
        windows.clear()
    }

    @Synchronized
    fun trackedKeyCount(): Int = windows.size

    @Synchronized
    fun tryAcquire(
        key: String,
        nowMs: Long,
    ): LogLimitDecision {
        require(key.isNotBlank()) { "key must not be blank" }
        var window = windows[key]
        if (window == null) {
            window = Window(startedAtMs = nowMs)
            if (windows.size >= maxTrackedKeys) {
                val iterator = windows.entries.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
            windows[key] = window
        }
        // An elapsed window or a backwards clock restarts both counts. For example, with maxEvents
        // 2 and windowMs 1000, calls at 0 and 10 pass, a call at 20 is refused with
        // suppressedCount 1, and a call at 1000 passes with 0.
        if (nowMs < window.startedAtMs || nowMs - window.startedAtMs >= windowMs) {
            window.startedAtMs = nowMs
            window.accepted = 0
            window.suppressed = 0
        }
        return if (window.accepted < maxEvents) {
            window.accepted += 1
            LogLimitDecision(allowed = true, suppressedCount = window.suppressed)
        } else {
            window.suppressed += 1L
            LogLimitDecision(allowed = false, suppressedCount = window.suppressed)
        }
    }
}
