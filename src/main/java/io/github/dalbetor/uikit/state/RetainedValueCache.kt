package io.github.dalbetor.uikit.state

/**
 * Small in-memory map of retained values, kept in insertion order.
 */
class RetainedValueCache<K : Any, V : Any> {
    /**
     * Unbounded; re-putting a key keeps its first position, and entries leave only through remove
     * or clear.
     */
    private val values = linkedMapOf<K, V>()

    fun get(key: K): V? = values[key]

    fun put(key: K, value: V) {
        values[key] = value
    }

    fun remove(key: K) {
        values.remove(key)
    }

    fun clear() {
        values.clear()
    }
}
