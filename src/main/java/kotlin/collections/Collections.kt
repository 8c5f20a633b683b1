/*
 * Top-level and extension wrappers forward to standard collection calls for bulk add, remove and
 * retain, array conversion, searching, joining and trimming lists. Two hand-written scans find the
 * largest or smallest element, and one helper pops the head of an ArrayList.
 */
package kotlin.collections

import kotlinx.collections.immutable.PersistentSet
import unnamed.KeyComparator

fun <T> A(builder: PersistentSet.Builder<T>, elements: Iterable<T>) {
    builder.retainAll(elements)
}

/**
 * Throws when the collection is empty or holds more than one element.
 */
fun <T> B(collection: Collection<T>): T = collection.single()

fun List<Boolean>.C(): BooleanArray = toBooleanArray()

fun List<Char>.D(): CharArray = toCharArray()

fun List<Double>.E(): DoubleArray = toDoubleArray()

fun List<Float>.F(): FloatArray = toFloatArray()

fun <T> List<T>.G(): HashSet<T> = toHashSet()

fun List<Int>.H(): IntArray = toIntArray()

fun List<Long>.I(): LongArray = toLongArray()

/**
 * Pairing stops at the shorter list, so sizes 3 and 2 give two pairs.
 */
infix fun <T, R> List<T>.J(other: ArrayList<R>) = zip(other)

fun <T> c(collection: MutableCollection<T>, elements: Iterable<T>) {
    collection.addAll(elements)
}

fun <T> d(collection: MutableCollection<T>, sequence: Sequence<T>) {
    collection.addAll(sequence)
}

fun <T> e(collection: MutableCollection<T>, elements: Array<out T>) {
    collection.addAll(elements)
}

/**
 * Searches indices 0 until toIndex of a list ordered to match comparison, which returns zero on a
 * hit; a miss gives -(insertion point)-1.
 */
fun <T> f(list: List<T>, toIndex: Int, comparison: (T) -> Int): Int = list.binarySearch(0, toIndex, comparison)

fun <T> ArrayList<T>.g(comparator: KeyComparator<T>) = binarySearch(comparison = comparator)

fun <T : Comparable<T>> List<T>.h(element: T) = binarySearch(element)

fun <T> Collection<T>.i(): List<T> = distinct()

fun <T> j(n: Int, list: List<T>): List<T> = list.drop(n)

fun <T> List<T>.k(): List<T> = dropLast(1)

fun <T> l(index: Int, collection: Collection<T>): T {
    return collection.elementAt(index)
}

fun <T> List<List<T>>.m(): List<T> = flatten()

fun <T> n(
    iterable: Iterable<T>,
    builder: StringBuilder,
    separator: String,
    prefix: String,
    transform: ((T) -> CharSequence)?
): Appendable {
    return iterable.joinTo(builder, separator, prefix, transform = transform)
}

fun <T> Iterable<T>.o(
    separator: CharSequence, 
    prefix: CharSequence, 
    postfix: String, 
    limit: Int, 
    truncated: String, 
    transform: ((T) -> CharSequence)?
): String {
    return joinToString(separator, prefix, postfix, limit, truncated, transform)
}

/**
 * An empty list gives null; with size 1 the range 1..0 is empty, so first() is returned, and
 * strict less-than keeps the earliest of equal maxima.
 */
fun <T : Comparable<T>> List<T>.p(): T? {
    if (isEmpty()) return null
    var max = first()
    for (i in 1..size - 1) {
        val e = this[i]
        if (max < e) max = e
    }
    return max
}

fun <T: Comparable<T>> ArrayList<T>.q(): T? {
    if (this.isEmpty()) return null
    var min = this[0]
    // Revisits index 0, which cannot change min; strict greater-than keeps the earliest of equal
    // minima.
    for (e in this) {
        if (min > e)
            min = e
    }
    return min
}

/**
 * Only the first occurrence of element is left out of the new list.
 */
fun <T> List<T>.r(element: T) = minus(element)

fun CharRange.s(range: CharRange) = plus(range)

fun <T> MutableIterable<T>.t(predicate: ((T) -> Boolean)) {
    removeAll(predicate)
}

fun <T> u(collection: MutableCollection<T>, elements: Iterable<T>) {
    collection.removeAll(elements)
}

fun <T> v(collection: MutableCollection<T>, sequence: Sequence<T>) {
    collection.removeAll(sequence)
}

fun <T> w(collection: MutableCollection<T>, elements: Array<out T>) {
    collection.removeAll(elements)
}

fun <T> MutableList<T>.x(predicate: ((T) -> Boolean)) {
    removeAll(predicate)
}

fun <T> ArrayList<T>.y(): T? {
    // removeAt(0) shifts every later element down one place.
    return if (this.isEmpty()) null else this.removeAt(0)
}

fun <T> java.util.AbstractSet<T>.z(predicate: (T) -> Boolean) {
    retainAll(predicate)
}
