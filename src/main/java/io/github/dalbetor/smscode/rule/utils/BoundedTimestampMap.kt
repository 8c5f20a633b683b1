/*
 * An in-memory claim table. claimAll first drops expired stamps, then claims either the whole
 * batch of keys or none of them, and finally trims the table to its size bound. snapshot returns a
 * copy in claim order that the constructor accepts back as its entries.
 */
package io.github.dalbetor.smscode.rule.utils

/**
 * Key to last-claim time (epoch ms), in insertion order. A key is held for [windowMs] after its
 * claim; at most [maxEntries] keys are kept, the oldest claims dropped first.
 */
class BoundedTimestampMap(
    private val windowMs: Long,
    private val maxEntries: Int,
    entries: Map<String, Long> = emptyMap(),
) {
    data class ClaimCheck(
        val claimed: Boolean,
        val ageMs: Long? = null,
        val blockedKey: String? = null,
    )

    private val entries = LinkedHashMap<String, Long>(entries)

    /**
     * Expired entries are dropped first. If any key is still held, nothing is claimed and the
     * first held key is reported with its age; otherwise every key is stamped with [nowMs].
     */
    fun claimAll(keys: Collection<String>, nowMs: Long): ClaimCheck {
        /**
         * Pruning runs first, so a key claimed exactly windowMs ago is free again. With a window
         * of 1000, a stamp at 5000 is dropped at nowMs 6000.
         */
        prune(nowMs)
        for (key in keys) {
            val at = entries[key] ?: continue
            // A key claimed at 5000 and checked at 5400 is still held, giving claimed false, ageMs
            // 400 and that key. None of the batch is stamped.
            return ClaimCheck(claimed = false, ageMs = nowMs - at, blockedKey = key)
        }
        for (key in keys) {
            // Removing first moves the key to the end, so insertion order stays claim order.
            entries.remove(key)
            entries[key] = nowMs
        }
        trim()
        return ClaimCheck(claimed = true)
    }

    fun snapshot(): LinkedHashMap<String, Long> = LinkedHashMap(entries)

    private fun prune(nowMs: Long) {
        // A stamp in the future (clock moved back) is dropped too, so it cannot block forever.
        entries.entries.removeAll { (_, at) -> nowMs - at >= windowMs || at > nowMs }
    }

    private fun trim() {
        // A maxEntries of zero or less still keeps one entry. The smallest stamps go first: with a
        // limit of 2 and stamps 10, 20 and 30, the entry at 10 is removed.
        val limit = maxEntries.coerceAtLeast(1)
        if (entries.size <= limit) return
        entries.entries.sortedBy { it.value }
            .take(entries.size - limit)
            .map { it.key }
            .forEach(entries::remove)
    }
}
