/*
 * Reports the time-window buckets that changed since the last claim, storing only those through
 * the injected callbacks.
 */
package io.github.dalbetor.xposed.logging

class ActiveWindowClaims(
    private val readBucket: (String) -> String?,
    private val writeBuckets: (List<ActiveWindow>) -> Unit,
) {
    /**
     * Synchronized so the read-compare-write happens as one step per instance, and two claims
     * can't both report the same change.
     */
    @Synchronized
    fun claim(nowMillis: Long): List<ActiveWindow> {
        // A window counts as changed when the stored value differs from the current bucket,
        // including when it reads as null.
        val changed = activeWindows(nowMillis)
            .filterNot { readBucket(it.preferenceKey) == it.bucket }
        if (changed.isNotEmpty()) {
            writeBuckets(changed)
        }
        return changed
    }
}
