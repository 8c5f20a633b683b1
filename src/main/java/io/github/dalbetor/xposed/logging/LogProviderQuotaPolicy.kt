/*
 * Decides per uid whether a log event of a given size is accepted, first through a fixed-window
 * ingress limiter and then against per-day event and byte totals. Both methods are synchronized on
 * the policy instance, so the daily map and its counters change under one lock. Daily usage is
 * kept for at most maxTrackedUids uids.
 */
package io.github.dalbetor.xposed.logging

class LogProviderQuotaPolicy(
    private val config: LogProviderQuotaConfig
) {
    private val ingress = FixedWindowIngressLimiter(
        config.maxEventsPerWindow,
        config.windowMs,
        config.maxTrackedUids
    )

    // Access-ordered so the first entry is the least recently used uid.
    private val daily = LinkedHashMap<Int, Usage>(16, 0.75f, true)

    @Synchronized
    fun trackedUidCount(): Int = daily.size

    @Synchronized
    fun tryAcquire(uid: Int, payloadBytes: Long, nowMs: Long): Boolean {
        if (payloadBytes < 0L) {
            return false
        }

        // Negative sizes are refused before this check. The ingress check runs before the daily
        // totals, so a call it admits may still be refused below.
        if (!ingress.tryAcquire(uid, nowMs)) {
            return false
        }

        // Whole days since the epoch by floor division: 90,000,000 ms gives day 1, and -1 ms gives
        // day -1.
        val day = Math.floorDiv(nowMs, MILLIS_PER_DAY)
        // An entry from another day is dropped in favour of a fresh zeroed Usage, so the totals
        // reset when the day changes.
        val usage = daily[uid]?.let { dailyUsage ->
            if (dailyUsage.day != day || nowMs < dailyUsage.day * MILLIS_PER_DAY) {
                null
            } else {
                dailyUsage
            }
        } ?: run {
            // Evict the least recently used uid before tracking a new one.
            if (!daily.containsKey(uid) && daily.size >= config.maxTrackedUids) {
                // A uid that is already present skips eviction and only has its stale entry
                // overwritten.
                val iterator = daily.entries.iterator()
                if (iterator.hasNext()) {
                    iterator.next()
                    iterator.remove()
                }
            }
            Usage(day = day).also { daily[uid] = it }
        }

        if (usage.events >= config.maxEventsPerDay) {
            return false
        }
        // The remaining budget is compared instead of a sum, so nothing overflows. For example, a
        // limit of 1000 with 900 used refuses a payload of 150.
        if (payloadBytes > config.maxBytesPerDay - usage.bytes) {
            return false
        }

        // Counters grow only once both daily limits pass.
        usage.events += 1L
        usage.bytes += payloadBytes
        return true
    }

    private data class Usage(
        val day: Long,
        var events: Long = 0L,
        var bytes: Long = 0L
    )

    private companion object {
        const val MILLIS_PER_DAY = 24L * 60L * 60L * 1000L
    }
}
