/*
 * Abstract base that keeps either flag objects or a reusable two-slot array in its text and buffer
 * fields. Which one depends on the constructor. With the host constructor, isComplete reads the
 * flag objects. With the no-argument constructor, toRangeArray writes into the array. Subclasses
 * supply computeRange, computeOtherRange and onUpdate, and the open hooks do nothing unless
 * overridden.
 */
package unnamed

abstract class BufferedTextState {
    constructor(host: HostReceiver) {
        text = TextFlags(this, 0)
        buffer = BufferFlags(this, host)
    }

    constructor() {
        buffer = IntArray(2)
    }

    var text: Any? = null

    /**
     * Casts text to String and throws UninitializedPropertyAccessException when it is null.
     */
    fun requireText(): String {
        val value = text as String?
        if (value != null) {
            return value
        }
        throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }

    val buffer: Any?
    val isComplete: Boolean
        get() = (text as TextFlags).enabled && (buffer as BufferFlags).isReady

    open fun onAttach() {}

    open fun onEvent(event: HomeEvent?) {}

    open fun onReset() {}

    abstract fun computeRange(index: Int): IntArray?

    abstract fun computeOtherRange(index: Int): IntArray?

    abstract fun onUpdate()

    /**
     * Returns null for a negative bound or an empty range. Otherwise it writes both bounds into
     * the shared buffer and returns that same array, so each call overwrites the last result. For
     * example, (3, 7) gives [3, 7] and (5, 5) gives null.
     */
    fun toRangeArray(start: Int, end: Int): IntArray? =
        if (start < 0 || end < 0 || start == end) null else (buffer as IntArray).also { it[0] = start; it[1] = end }
}
