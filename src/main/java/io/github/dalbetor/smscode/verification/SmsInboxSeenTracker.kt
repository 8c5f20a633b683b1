/*
 * Tracks recently seen SMS IDs so a message is handled once, keeping at most maxTrackedSmsIds of
 * them.
 */
package io.github.dalbetor.smscode.verification

import java.util.Collections
import java.util.LinkedHashSet

class SmsInboxSeenTracker(
    private val maxTrackedSmsIds: Int,
    private val recentSmsIds: MutableSet<Long> = Collections.synchronizedSet(LinkedHashSet())
) {
    fun markSeen(smsId: Long): Boolean {
        // Locking the set makes the add and the eviction one atomic step; with the default
        // LinkedHashSet the oldest IDs go first, and a repeat ID returns false without evicting.
        synchronized(recentSmsIds) {
            if (!recentSmsIds.add(smsId)) return false
            while (recentSmsIds.size > maxTrackedSmsIds) {
                val iterator = recentSmsIds.iterator()
                if (!iterator.hasNext()) break
                val oldest = iterator.next()
                recentSmsIds.remove(oldest)
            }
            return true
        }
    }
}
