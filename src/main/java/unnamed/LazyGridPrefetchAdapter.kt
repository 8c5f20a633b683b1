/*
 * Answers prefetch questions about a lazy grid from its last layout, and schedules prefetch of the
 * lines after an item through prefetchScope. Both lateinit fields must be set before any member is
 * used; otherwise Kotlin throws UninitializedPropertyAccessException. Lanes come from
 * firstLaneIndex and lastLaneIndex, which read splitLeft for vertical grids and isDeleted
 * otherwise, and the per-lane methods add a relative lane to firstLaneIndex. Methods that call
 * previousItems.first() or last() throw NoSuchElementException on an empty list, and hasItems
 * reports that case.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs

class LazyGridPrefetchAdapter : PrefetchInfo {
    lateinit var layoutInfo: LazyGridLayoutInfo
    lateinit var prefetchScope: PrefetchScope

    override val density: DensityScope
        get() = layoutInfo.density

    /**
     * An empty grid gives -1; otherwise the last item position is mapped through keyIndexOf.
     */
    override fun lastKeyIndex(): Int {
        val info = layoutInfo
        if (layoutInfo.totalItemsCount != 0) {
            return (info.keyIndexOf.invoke(
                layoutInfo.totalItemsCount - 1
            ) as Number).toInt()
        }
        return -1
    }

    /**
     * The distance from the content start to the far edge of the last laid-out item; for example,
     * size 100, offset 300, contentEnd 20 and start offset 0 give 420.
     */
    override fun fillLastOffset(outOffsets: IntArray) {
        val lastItem = layoutInfo.previousItems.last()
        val mainAxisOffset = mainAxisOffset(lastItem, layoutInfo.orientation)
        outOffsets[0] = abs(
            cellMainAxisSize(lastItem, layoutInfo.orientation) + mainAxisOffset + layoutInfo.contentEnd - layoutInfo.contentStartOffset
        )
    }

    override fun fillFirstLaneIndex(outLanes: IntArray) {
        outLanes[0] = firstLaneIndex()
    }

    override fun firstLaneIndex(): Int {
        val item = layoutInfo.previousItems.first()
        if (layoutInfo.orientation == Orientation.Vertical) {
            return (item as LazyGridMeasuredItem).splitLeft
        }
        return (item as LazyGridMeasuredItem).isDeleted
    }

    override fun fillLastIndex(outIndices: IntArray) {
        outIndices[0] = lastLaneIndex()
    }

    /**
     * Uses the pending layout if there is one, else the state's current layout; a null layout
     * gives an empty list. Each (index, constraints) pair from prefetchLineItems for the item is
     * scheduled with the prefetcher. Every completion shares the same completed list and the same
     * pendingCount, which starts at 1, and null handles are left out of the result.
     */
    override fun appendItemsAfter(indexOfItem: Int, intervalConfig: (Int) -> Any?): List<Any?> {
        val currentScope = prefetchScope
        val callback = CallbackAdapter(intervalConfig, 13)
        val scope = currentScope as DefaultPrefetchScope
        val handles = ArrayList<Any?>()
        val completed = ArrayList<Any?>()
        val state = scope.state
        // Layout reads below are kept out of the current snapshot's read observation.
        val snapshot = currentThreadSnapshot()
        val observer = snapshot?.readObserver()
        val entered = makeCurrentNonObservable(snapshot)
        try {
            val info = if (state.hasPendingLayout) {
                state.pendingLayoutInfo
            } else {
                state.layoutInfoState.value as LazyGridLayoutInfo?
            }
            if (info != null) {
                val pendingCount = Ref.IntRef()
                pendingCount.element = 1
                val lines = info.prefetchLineItems.invoke(indexOfItem) as List<*>
                for (i in lines.indices) {
                    val pair = lines[i] as Pair<*, *>
                    // The prefetcher is read again for each line, also outside read observation,
                    // so a layout that changes between lines is picked up.
                    val innerSnapshot = currentThreadSnapshot()
                    val innerObserver = innerSnapshot?.readObserver()
                    val innerEntered = makeCurrentNonObservable(innerSnapshot)
                    val prefetcher = try {
                        (state.layoutInfoState.value as LazyGridLayoutInfo).prefetcher
                    } finally {
                        restoreNonObservable(innerSnapshot, innerEntered, innerObserver)
                    }
                    val handle = prefetcher?.schedulePrefetch(
                        (pair.first as Number).toInt(),
                        (pair.second as PackedConstraints).packedValue,
                        false,
                        PrefetchCompletion(completed, pendingCount, lines, callback, indexOfItem, info),
                    )
                    if (handle != null) {
                        handles.add(handle)
                    }
                }
            }
        } finally {
            restoreNonObservable(snapshot, entered, observer)
        }
        return handles
    }

    /**
     * Only the part of the first item that lies before the viewport start counts: an offset of 40
     * with a viewport start of 100 gives 60, and an item at or after the start gives 0.
     */
    override fun fillFirstOffset(outOffsets: IntArray) {
        outOffsets[0] = abs(
            (mainAxisOffset(layoutInfo.previousItems.first(), layoutInfo.orientation) - layoutInfo.viewportStartOffset)
                .coerceAtMost(0)
        )
    }

    override fun lastLaneIndex(): Int {
        val item = layoutInfo.previousItems.last()
        if (layoutInfo.orientation == Orientation.Vertical) {
            return (item as LazyGridMeasuredItem).splitLeft
        }
        return (item as LazyGridMeasuredItem).isDeleted
    }

    override fun hasItems(): Boolean {
        return layoutInfo.previousItems.isNotEmpty()
    }

    override val itemCount: Int
        get() = layoutInfo.totalItemsCount
    /**
     * contentWidth packs two 32-bit halves; vertical grids take the low half and horizontal grids
     * the high half.
     */
    override val crossAxisCount: Int
        get() {
            val info = layoutInfo
            val crossAxis =
                if (info.orientation == Orientation.Vertical) {
                    info.contentWidth and 4294967295L
                } else {
                    info.contentWidth shr 32
                }
            return crossAxis.toInt()
        }

    override fun firstIndexFor(lane: Int): Int {
        return firstLaneIndex() + lane
    }

    /**
     * For example, a first lane of 2 and a last lane of 5 give 4 lanes.
     */
    override val laneCount: Int
        get() = lastLaneIndex() - firstLaneIndex() + 1

    /**
     * The lane goes to prefetchLineItems as given, without adding firstLaneIndex; if the line
     * starts at index 12 and has 4 items, the result is 15, and an empty line gives -1.
     */
    override fun lastIndexFor(lane: Int): Int {
        val lastItem = layoutInfo
        val previousItems = lastItem.prefetchLineItems.invoke(lane) as List<*>
        if (previousItems.isNotEmpty()) {
            return ((previousItems.first() as Pair<*, *>).first as Number).toInt() + previousItems.size - 1
        }
        return -1
    }

    /**
     * Returns the index of the first laid-out item in that absolute lane, or ItemKeys.default when
     * none matches.
     */
    override fun keyAt(lane: Int): Any {
        val indexOrpattern = firstLaneIndex() + lane
        val lastItem = layoutInfo.previousItems.filter { item ->
            if (layoutInfo.orientation == Orientation.Vertical) {
                return@filter (item as LazyGridMeasuredItem).splitLeft == indexOrpattern
            } else {
                return@filter (item as LazyGridMeasuredItem).isDeleted == indexOrpattern
            }
        }.firstOrNull()
        return if (lastItem != null) (lastItem as LazyGridMeasuredItem).index else ItemKeys.default
    }

    /**
     * Returns the largest main-axis cell size among the items in the lane, or 0 when the lane has
     * none.
     */
    override fun maxSizeInLane(lane: Int): Int {
        val laneIndex = firstLaneIndex() + lane
        var j = 0
        for (e in layoutInfo.previousItems.filter { item ->
            if (layoutInfo.orientation == Orientation.Vertical) {
                return@filter (item as LazyGridMeasuredItem).splitLeft == laneIndex
            } else {
                return@filter (item as LazyGridMeasuredItem).isDeleted == laneIndex
            }
        }) {
            j = maxOf(cellMainAxisSize(
                e,
                layoutInfo.orientation
            ), j)
        }
        return j
    }
}
