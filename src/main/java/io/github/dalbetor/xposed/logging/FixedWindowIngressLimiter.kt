/*
 * Limits events per integer uid using fixed windows. Each uid gets at most maxEvents successful
 * tryAcquire calls within windowMs of its window's start. The map of windows holds at most
 * maxTrackedUids entries, and tryAcquire is synchronized so all threads share it.
 */
package io.github.dalbetor.xposed.logging

class FixedWindowIngressLimiter(
    private val maxEvents: Int,
    private val windowMs: Long,
    private val maxTrackedUids: Int = DEFAULT_MAX_TRACKED_UIDS,
) {
    init {
        require(maxEvents > 0) { "maxEvents must be positive" }
        require(windowMs > 0L) { "windowMs must be positive" }
        require(maxTrackedUids > 0) { "maxTrackedUids must be positive" }
    }

    private data class Window(
        val startedAt: Long,
        val count: Int,
    )

    private val windows = linkedMapOf<Int, Window>()

    /**
     * Before a new uid is added, expired or future-dated entries are dropped; if the map is still
     * full, the entry with the earliest start is evicted.
     */
    private fun makeRoomForNewUid(now: Long) {
        windows.entries.removeAll { entry -> now < entry.value.startedAt || now - entry.value.startedAt >= windowMs }
        if (windows.size < maxTrackedUids) return
        val oldest = windows.entries.minByOrNull { it.value.startedAt } ?: return
        windows.remove(oldest.key)
    }

    @Synchronized
    fun tryAcquire(uid: Int, now: Long): Boolean {
        val current = windows[uid]
        // A clock that moves backwards also starts a fresh window. For example, with windowMs 1000
        // and a start of 500, a call at 1500 resets the count to 1.
        if (current == null || now < current.startedAt || now - current.startedAt >= windowMs) {
            if (current == null) {
                makeRoomForNewUid(now)
            }
            windows[uid] = Window(startedAt = now, count = 1)
            return true
        }
        if (current.count >= maxEvents) {
            return false
        }
        windows[uid] = current.copy(count = current.count + 1)
        return true
    }

    private companion object {
        const val DEFAULT_MAX_TRACKED_UIDS: Int = 64
    }
}
