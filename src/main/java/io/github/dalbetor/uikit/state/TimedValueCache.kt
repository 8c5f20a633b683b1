/*
 * Holds one timestamped value: peek returns it at any age, while freshOrNull returns it only while
 * it is younger than ttlMs.
 */
package io.github.dalbetor.uikit.state

import io.github.dalbetor.uikit.surface.nowMillis

class TimedValueCache<T : Any>(
    val ttlMs: Long,
    private val clockMs: () -> Long = { nowMillis() },
) {
    init {
        require(ttlMs > 0L) { "ttlMs must be positive" }
    }

    private data class Entry<T>(
        val value: T,
        val storedAtMs: Long,
    )

    @Volatile
    private var entry: Entry<T>? = null

    fun peek(): T? = entry?.value

    fun freshOrNull(nowMs: Long = clockMs()): T? {
        val current = entry ?: return null
        // With ttlMs 1000 and storedAtMs 5000, a now of 5999 returns the value, while 6000, or any
        // now before 5000, yields null.
        return current.value.takeIf { nowMs - current.storedAtMs in 0 until ttlMs }
    }

    fun put(value: T, nowMs: Long = clockMs()): T {
        entry = Entry(value = value, storedAtMs = nowMs)
        return value
    }

    fun invalidate() {
        entry = null
    }
}
