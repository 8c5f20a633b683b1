package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

class SliderMeasurePolicy(
    /** The orientation of the track along which the thumb will be placed. */
    val orientation: Orientation,
    /** The state of the slider. Used to calculate the placement of the thumb. */
    val sliderState: OffsetState,
    be: BooleanState,
) : MeasurePolicy3 {
    /**
     * Needs one child with layout id THUMB and one with TRACK, and first() throws
     * NoSuchElementException if either is missing. The thumb is measured first because the track's
     * constraints depend on its size.
     */
    override fun measure(p: ImageFactory, list: List<Measurable>, l: Long): MeasureResult {
        val thumbMeasurable = list.first { it.layoutId == SliderComponent.THUMB }
        val thumbPlaceable = thumbMeasurable.measure(l)

        val trackMeasurable = list.first { it.layoutId == SliderComponent.TRACK }
        val trackPlaceable =
            if (orientation == Orientation.Vertical) {
                trackMeasurable.measure(
                    ConstraintsCopier.copy(ConstraintsFactory.offset(0, -thumbPlaceable.height, 1, l), 0, 0, 0, 0, 14),
                )
            } else {
                trackMeasurable.measure(
                    ConstraintsCopier.copy(ConstraintsFactory.offset(-thumbPlaceable.width, 0, 2, l), 0, 0, 0, 0, 11),
                )
            }

        val thumbY = Ref.IntRef()
        val currentValue = sliderState.currentValue()
        val anchorCount = sliderState.anchorCount
        // At the first or last anchor the thumb is placed by the plain fraction, so it reaches the
        // track ends. Between anchors the alignment inset is applied.
        val atEnd =
            (currentValue == sliderState.anchors.firstOrNull()) ||
                    (currentValue == sliderState.anchors.lastOrNull())
        // Int.MIN_VALUE means the track does not provide the alignment line
        val sliderLeftAlignment: Int =
            (trackPlaceable[SliderDefaults.thumbAlignmentLine].takeIf {
                it != Int.MIN_VALUE
            }
                ?: 0)

        val width: Int
        val height: Int
        val trackX: Int
        val trackY: Int
        val thumbX: Int
        if (orientation == Orientation.Vertical) {
            width = max(trackPlaceable.width, thumbPlaceable.width)
            // Half the thumb's height is left above and below the track, so the track starts at
            // half the thumb height.
            height = thumbPlaceable.height + trackPlaceable.height
            trackX = (width - trackPlaceable.width) / 2
            trackY = thumbPlaceable.height / 2
            thumbX = (width - thumbPlaceable.width) / 2
            val thumbOffset =
                if (anchorCount > 0 && !atEnd) {
                    ((trackPlaceable.height - 2 * sliderLeftAlignment) * currentValue).roundToInt() +
                            sliderLeftAlignment
                } else {
                    (trackPlaceable.height * currentValue).roundToInt()
                }
            // Centres the thumb on the offset. With thumb height 40, trackY is 20, so thumbY
            // equals thumbOffset.
            thumbY.element = trackY - thumbPlaceable.height / 2 + thumbOffset
        } else {
            width = thumbPlaceable.width + trackPlaceable.width
            height = max(trackPlaceable.height, thumbPlaceable.height)
            trackX = thumbPlaceable.width / 2
            trackY = (height - trackPlaceable.height) / 2
            thumbX =
                (if (anchorCount > 0 && !atEnd) {
                    ((trackPlaceable.width - 2 * sliderLeftAlignment) * currentValue).roundToInt() +
                            sliderLeftAlignment
                } else {
                    (trackPlaceable.width * currentValue).roundToInt()
                }) + trackX - thumbPlaceable.width / 2
            thumbY.element = (height - thumbPlaceable.height) / 2
        }
        // Publishes the measured size into the slider state.
        sliderState.widthState.set(width)
        sliderState.heightState.set(height)

        return ImageFactory.createImageWithEmptyMapAndListener(
            p,
            width,
            height,
            IntRefCallback(
                trackPlaceable,
                trackX,
                trackY,
                thumbPlaceable,
                thumbX,
                thumbY,
            ),
        )
    }
}
