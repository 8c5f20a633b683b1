/*
 * Thin top-level wrappers forward to standard array calls for joining into strings, appending,
 * sorting a prefix, binary search, copying ranges, trimming and filling. Every one passes its
 * arguments straight through, so range checks and exceptions come from the standard library; the
 * copy helpers differ only in element type and in which of offset, start and end they fix at zero.
 */
package kotlin.collections

import unnamed.ArrayElement

/**
 * A negative limit means no limit; otherwise only the first limit bytes are joined, then "..."
 * follows, so [1,2,3] with separator "," and limit 2 gives "1,2,...".
 */
fun A(bs: ByteArray, separator: String, prefix: String, postfix: String, limit: Int, transform: ((Byte) -> CharSequence)?): String =
    bs.joinToString(separator, prefix, postfix, limit, transform = transform)

fun <T> B(os: Array<out T>, separator: String, prefix: String, postfix: String, transform: ((T) -> CharSequence)?): String =
    os.joinToString(separator, prefix,postfix, transform = transform)

fun C(os: Array<Any?>, element: ArrayElement): Array<Any?> = os.plus(element)

/**
 * Sorts only indices 0 until toIndex in ascending order; a toIndex above size throws.
 */
fun D(a: IntArray, toIndex: Int): Unit = a.sort(0, toIndex)

fun E(os: Array<Any?>, comparator: Comparator<Any?>, toIndex: Int): Unit = os.sortWith(comparator, 0, toIndex)

/**
 * The array must already be sorted ascending or the result is undefined; a miss returns
 * -(insertion point)-1, so 2f in [1f,3f] gives -2.
 */
fun j(fs: FloatArray, element: Float): Int = fs.binarySearch(element)

fun k(
    source: CharArray,
    destination: CharArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun l(
    source: FloatArray,
    destination: FloatArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun m(source: IntArray, destination: IntArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun n(source: LongArray, destination: LongArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun o(
    source: ShortArray,
    destination: ShortArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun p(endIndex: Int, source: FloatArray, destination: FloatArray) {
    source.copyInto(destination, 0, 0, endIndex)
}

fun q(
    source: ByteArray,
    destination: ByteArray,
    destinationOffset: Int,
    startIndex: Int,
    endIndex: Int
) {
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

fun r(source: IntArray, destination: IntArray, destinationOffset: Int, endIndex: Int) {
    source.copyInto(destination, destinationOffset, 0, endIndex)
}

/**
 * Copies all of source starting at destinationOffset, and throws if that would run past the end of
 * destination.
 */
fun s(source: LongArray, destination: LongArray, destinationOffset: Int) {
    source.copyInto(destination, destinationOffset, 0)
}

/**
 * Offset and start default to zero, and the returned array is destination itself.
 */
fun t(source: Array<Any?>, destination: Array<Any?>, endIndex: Int): Array<Any?> {
    return source.copyInto(destination, endIndex = endIndex)
}

/**
 * Returns a new array; a toIndex larger than size throws.
 */
fun u(fs: FloatArray, toIndex: Int): FloatArray {
    return fs.copyOfRange(0, toIndex)
}

/**
 * An empty array yields an empty list rather than throwing.
 */
fun v(os: Array<Any?>): List<Any?> = os.dropLast(1)

fun IntArray.w(element: Int) = fill(element, fromIndex = 0, toIndex = size)

fun x(a: LongArray, element: Long) = a.fill(element, 0, a.size)

fun Array<Any?>.y(element: Any?) = fill(element, 0, size)

fun <T> z(os: Array<T>, builder: StringBuilder, function: ((T) -> CharSequence)?) {
    // The separator stays at the default ", ", so [1,2] becomes "<1, 2>".
    os.joinTo(builder, prefix = "<", postfix = ">", transform = function)
}
