/*
 * Wrappers forward to standard map calls: copying a map without a key or with an added pair,
 * bulk-putting pairs into a persistent builder, and building a map from pairs.
 */
@file:JvmName("MapsExtKt")

package kotlin.collections

import kotlinx.collections.immutable.PersistentMap

fun <V> String.a(map: Map<String, V>) = map.minus(this)

fun <K, V> LinkedHashMap<K, V>.b(pair: Pair<K, V>): Map<K, V> {
    return this.plus(pair)
}

fun <K, V> PersistentMap.Builder<K, V>.c(iterable: Iterable<Pair<K, V>>) = putAll(iterable)

fun <K, V> PersistentMap.Builder<K, V>.d(sequence: Sequence<Pair<K, V>>) = putAll(sequence)

fun <K, V> PersistentMap.Builder<K, V>.e(pairs: Array<out Pair<K, V>>) = putAll(pairs)

fun <K, V> List<Pair<K, V>>.f(): Map<K, V> {
    return toMap()
}
