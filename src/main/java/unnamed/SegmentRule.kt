/*
 * Builds a Segment from a traversal state according to kind. Kinds 0 and 1 span the path's start
 * and end points, and kind 1 also applies adjust. Kinds 2 and 3 resolve through different helpers.
 * Any other kind updates the stored segment.
 */
package unnamed

class SegmentRule(@JvmField val kind: Byte) {

    fun resolve(state: TraversalState): Segment? {
        return when (kind.toInt()) {
            0 -> {
                val path = state.path as Path2
                // The flag is true only for a CROSSED intersection.
                Segment(path.pointAt(path.startIndex),
                    path.pointAt(path.endIndex),
                    state.intersection() == IntersectionType.CROSSED)
            }

            1 -> {
                val path = state.path as Path2
                DefaultLambdas.adjust(
                    Segment(path.pointAt(path.startIndex), path.pointAt(path.endIndex),
                        state.intersection() == IntersectionType.CROSSED), state)
            }

            2 -> DefaultLambdas.resolve(state, EmptyResolver)
            3 -> DefaultLambdas.resolve(state, LongMeasurer)
            else -> {
                var segment = state.segment as Segment?
                val path = state.path as Path2
                // With no stored segment, this falls back to the kind 2 computation.
                if (segment == null) {
                    segment = DefaultLambdas.resolve(state, EmptyResolver)
                } else {
                    val end = segment.end
                    var start = segment.start
                    val fromPt: Point2
                    val toPt: Point2
                    // The end point that was recomputed, before it was replaced
                    val replaced: Point2
                    // When reversed, the start is projected onto the path; otherwise the end is,
                    // and the other point is kept.
                    if (state.reversed) {
                        fromPt = DefaultLambdas.project(state, path, start)
                        replaced = start
                        toPt = end
                        start = fromPt
                    } else {
                        fromPt = DefaultLambdas.project(state, path, end)
                        replaced = end
                        toPt = fromPt
                    }
                    // If projection did not move the point, the stored segment is returned as it
                    // is.
                    if (fromPt != replaced) {
                        // The segment is flipped when CROSSED, or when COLLAPSED and the start's
                        // offset is past the end's, for example offsets 5 and 3.
                        val isFlipped = state.intersection() == IntersectionType.CROSSED ||
                                state.intersection() == IntersectionType.COLLAPSED && start.offset > toPt.offset
                        segment = DefaultLambdas.adjust(Segment(start, toPt, isFlipped), state)
                    }
                }
                segment
            }
        }
    }
}
