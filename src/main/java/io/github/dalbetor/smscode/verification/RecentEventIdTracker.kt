/*
 * Remembers the most recent event IDs in insertion order so repeats can be detected.
 */
package io.github.dalbetor.smscode.verification

class RecentEventIdTracker(
    private val maxSize: Int
) {
    private val eventIds = LinkedHashSet<String>()

    /**
     * Returns true only for a new ID; past maxSize the oldest entries are evicted, e.g. maxSize 2
     * after a, b, c keeps b and c.
     */
    fun mark(eventId: String): Boolean {
        synchronized(eventIds) {
            if (!eventIds.add(eventId)) return false
            while (eventIds.size > maxSize) {
                val iterator = eventIds.iterator()
                if (!iterator.hasNext()) break
                val oldest = iterator.next()
                eventIds.remove(oldest)
            }
            return true
        }
    }
}
