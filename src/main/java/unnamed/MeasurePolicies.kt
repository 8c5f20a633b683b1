/*
 * Measures a list of child measurables in one of several layout styles, picked by the byte `kind`
 * held by each `MeasurePolicies` instance. Every branch of `measure` follows the same path: find
 * children by `layoutId`, measure them with constraints derived from the incoming ones, compute
 * the container size, then hand that size and a placement object holding the measured placeables
 * to the `ImageFactory`. Measuring happens entirely inside `measure`, so the placement objects
 * only position children that were already measured. The companion object holds shared instances
 * for kinds 0 to 9 and the `startPlacement` action used by kind 5.
 */
package unnamed

/**
 * `kind` selects the branch in `measure`: values 0 through 11 have their own branch, and every
 * other byte value, negative ones included, falls to the vertical split in `else`.
 */
class MeasurePolicies(@JvmField val kind: Byte) : MeasurePolicy3 {

    /**
     * Branches that look children up with `first` throw NoSuchElementException when no child has
     * that `layoutId`; branches that use `find` treat the child as optional and substitute 0 for
     * its sizes.
     */
    override fun measure(factory: ImageFactory, measurables: List<Measurable>, constraints: Long): MeasureResult =
        when (kind) {
            0.toByte() -> { // boxPolicy
                // Each child gets the parent constraints unchanged, and the container always takes
                // the maximum size, whatever the children measure.
                val itemConstraints = constraints
                val placeables = measurables.map { it.measure(itemConstraints) }
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.maxWidth(constraints),
                    height = Constraints.maxHeight(constraints),
                    onPlace = ChildPlacementAction(placeables, 2)
                )
            }
            1.toByte() -> { // badgePolicy
                val indicatorMeasurable = measurables.first { it.layoutId == "badge" }
                // With minHeight set to 0, the badge can be shorter than the minimum height the
                // anchor is held to.
                val itemConstraints = Constraints.copy(constraints, minHeight = 0)
                val indicatorPlaceable = indicatorMeasurable.measure(itemConstraints)
                val contentMeasurable = measurables.first { it.layoutId == "anchor" }
                // Only the anchor's size decides the result size, so the badge never grows the
                // container.
                val placeable = contentMeasurable.measure(constraints)
                // The anchor's two alignment lines are passed on in the result map, so a parent
                // aligns against the anchor and not the badge.
                val primaryPos = placeable[DefaultSpecs.primary]
                val secondaryPos = placeable[DefaultSpecs.secondary]

                factory.createImageWithListener(
                    width = placeable.width,
                    height = placeable.height,
                    map = mapOf(
                        DefaultSpecs.primary to primaryPos,
                        DefaultSpecs.secondary to secondaryPos
                    ),
                    onPlace = BadgePlacement(indicatorPlaceable, placeable, 0)
                )
            }
            // Measures exactly as kind 1; the only difference is the last argument, 1, passed to
            // `BadgePlacement`.
            2.toByte() -> { // badgeAnchorPolicy
                val indicatorMeasurable = measurables.first { it.layoutId == "badge" }
                val itemConstraints = Constraints.copy(constraints, minHeight = 0)
                val indicatorPlaceable = indicatorMeasurable.measure(itemConstraints)
                val contentMeasurable = measurables.first { it.layoutId == "anchor" }
                val placeable = contentMeasurable.measure(constraints)
                val primaryPos = placeable[DefaultSpecs.primary]
                val secondaryPos = placeable[DefaultSpecs.secondary]

                factory.createImageWithListener(
                    width = placeable.width,
                    height = placeable.height,
                    map = mapOf(
                        DefaultSpecs.primary to primaryPos,
                        DefaultSpecs.secondary to secondaryPos
                    ),
                    onPlace = BadgePlacement(indicatorPlaceable, placeable, 1)
                )
            }
            3.toByte() -> { // spacerPolicy
                // Nothing is measured here: the result takes the minimum constraint size.
                val placeableFn = OffsetPlacement(1)
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.minWidth(constraints),
                    height = Constraints.minHeight(constraints),
                    onPlace = placeableFn
                )
            }
            // Example, assuming `toPx(8.0f)` is 8: maxWidth 400 and a start 50 wide leave
            // remainingAfterStart 342; an end with min intrinsic width 300 is capped at (342 - 8)
            // * 6 / 10 = 200; if it measures 200 wide, the center gets 342 - 200 - 8 = 134.
            4.toByte() -> { // startCenterEndPolicy
                val gapPx = factory.toPx(8.0f)
                val startMeasurable = measurables.find { it.layoutId == "start" }
                val centerMeasurable = measurables.first { it.layoutId == "center" }
                val endMeasurable = measurables.find { it.layoutId == "end" }
                val maxWidth = Constraints.maxWidth(constraints)
                val maxHeight = Constraints.maxHeight(constraints)
                val itemConstraints = Constraints.copy(constraints, minWidth = 0, minHeight = 0)
                val startPlaceable = startMeasurable?.measure(itemConstraints)
                // `dispatched` is the start slot's width, 0 when there is no start child.
                val dispatched = startPlaceable?.width ?: 0
                // The gap after the start slot is only counted when the start slot has a nonzero
                // width.
                val actualGapStart = if (dispatched > 0) gapPx else 0
                val remainingAfterStart = (maxWidth - dispatched - actualGapStart).coerceAtLeast(0)
                val endMinWidth = endMeasurable?.minIntrinsicWidth(maxHeight) ?: 0
                val centerMaxWeight = remainingAfterStart - gapPx
                // The end slot may take at most 60% of the space left after the start slot
                val centerMaxWidth = (centerMaxWeight.coerceAtLeast(0) * 6) / 10
                // The end slot is never measured wider than its own min intrinsic width, and never
                // wider than the 60% cap.
                val endMaxWidth = endMinWidth.coerceAtMost(centerMaxWidth)
                // Built from `itemConstraints`, so the end slot's minimum width and height stay 0.
                val endItemConstraints = Constraints.copy(itemConstraints, maxWidth = endMaxWidth)
                val endPlaceable = endMeasurable?.measure(endItemConstraints)
                val endWidth = endPlaceable?.width ?: 0
                val actualGapEnd = if (endWidth > 0) gapPx else 0
                val remainingForCenter = (remainingAfterStart - endWidth - actualGapEnd).coerceAtLeast(0)
                val centerItemConstraints = Constraints.copy(itemConstraints, maxWidth = remainingForCenter)
                // The center is measured last and only gets the width left after the start slot,
                // the end slot and their gaps.
                val centerPlaceable = centerMeasurable.measure(centerItemConstraints)
                val startHeight = startPlaceable?.height ?: 0
                val centerHeight = centerPlaceable.height
                val endHeight = endPlaceable?.height ?: 0
                // The container wants the height of the tallest slot; a missing slot counts as 0.
                val desiredHeight = maxOf(startHeight, centerHeight, endHeight)
                val minH = Constraints.minHeight(constraints)
                // Int.MAX_VALUE means the height is unbounded, so the larger of the desired and
                // minimum heights is then the upper bound.
                val maxH = if (maxHeight == Int.MAX_VALUE) null else maxHeight
                // Example: desired 40, min 48, bounded max 100 gives 48; desired 120 with the same
                // bounds gives 100.
                val placeableHeight = desiredHeight.coerceIn(minH, maxH ?: maxOf(desiredHeight, minH))
                val placeableFn = CenteredPlacement(
                    desiredHeight,
                    startHeight,
                    centerPlaceable,
                    endHeight,
                    startPlaceable,
                    dispatched,
                    actualGapStart,
                    endPlaceable,
                    maxWidth
                )
                // The width is always the full maxWidth, however narrow the three slots are.
                factory.createImageWithEmptyMapAndListener(
                    width = maxWidth,
                    height = placeableHeight,
                    onPlace = placeableFn
                )
            }
            5.toByte() -> { // startPolicy
                // No child is measured; the shared `startPlacement` from the companion is read
                // when `measure` runs, after the companion has been initialized.
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.maxWidth(constraints),
                    height = Constraints.maxHeight(constraints),
                    onPlace = startPlacement
                )
            }
            6.toByte() -> { // offsetPolicy
                // Takes the minimum size without measuring any child.
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.minWidth(constraints),
                    height = Constraints.minHeight(constraints),
                    onPlace = MinSizePlacement(9)
                )
            }
            7.toByte() -> { // alignPolicy
                // Each axis takes its maximum when bounded and 0 otherwise. For example, an
                // unbounded width with a bounded height of 56 yields 0 by 56.
                factory.createImageWithEmptyMapAndListener(
                    width = if (Constraints.hasBoundedWidth(constraints)) Constraints.maxWidth(constraints) else 0,
                    height = if (Constraints.hasBoundedHeight(constraints)) Constraints.maxHeight(constraints) else 0,
                    onPlace = BoundedSizePlacement(19)
                )
            }
            8.toByte() -> { // topAppBarPolicy
                val navMeasurable = measurables.first { it.layoutId == "navigationIcon" }
                // The navigation icon and the actions are measured before the title, because the
                // title's width is whatever they leave.
                val navPlaceable = navMeasurable.measure(Constraints.copy(constraints, minWidth = 0, minHeight = 0))
                val actionsMeasurable = measurables.first { it.layoutId == "actionIcons" }
                val actionsPlaceable = actionsMeasurable.measure(Constraints.copy(constraints, minWidth = 0, minHeight = 0))

                // An unbounded maxWidth stays Int.MAX_VALUE so that nothing is subtracted from it.
                val availableWidthForTitle = if (Constraints.maxWidth(constraints) == Int.MAX_VALUE) Constraints.maxWidth(constraints) else (Constraints.maxWidth(constraints) - navPlaceable.width - actionsPlaceable.width).coerceAtLeast(0)
                // The title and subtitle get 90% of the remaining width, rounded. Example:
                // maxWidth 400, nav 48, actions 96 gives 256, then round(230.4) = 230.
                val titleConstraintsWidth = if (availableWidthForTitle == Int.MAX_VALUE) Int.MAX_VALUE else Math.round(availableWidthForTitle * 0.90).toInt()

                val titleMeasurable = measurables.first { it.layoutId == "title" }
                val titlePlaceable = titleMeasurable.measure(
                    Constraints.copy(constraints, minWidth = 0, maxWidth = titleConstraintsWidth, minHeight = 0)
                )

                // The subtitle is the only optional child in this branch; title, navigation icon,
                // actions and bottom content are all looked up with `first`.
                val subtitleMeasurable = measurables.find { it.layoutId == "subtitle" }
                val subtitlePlaceable = subtitleMeasurable?.measure(
                    Constraints.copy(constraints, minWidth = 0, maxWidth = titleConstraintsWidth, minHeight = 0)
                )

                val bottomContentMeasurable = measurables.first { it.layoutId == "bottomContent" }
                val bottomContentPlaceable = bottomContentMeasurable.measure(
                    Constraints.copy(constraints, minWidth = 0, minHeight = 0)
                )

                val subtitleHeight = subtitlePlaceable?.height ?: 0
                val minTopRowHeight = factory.toPx(52.0f)
                val halfRowHeight = factory.toPx(50.0f) / 2
                // Example, assuming `toPx` returns its argument: a title 20 high gives
                // halfRowHeight 25 and titleBaselineY 10 + 25 = 35.
                val titleBaselineY = titlePlaceable.height / 2 + halfRowHeight
                // The top row is at least `toPx(52.0f)`; a subtitle adds its height plus
                // `toPx(8.0f)`. With the numbers above and a subtitle 16 high, 16 + 35 + 8 = 59
                // beats 52.
                val topRowHeight = maxOf(minTopRowHeight, subtitleHeight + titleBaselineY + if (subtitlePlaceable != null) factory.toPx(8.0f) else 0)

                val placeableFn = BottomBarPlacement(
                    navPlaceable,
                    halfRowHeight,
                    constraints,
                    titlePlaceable,
                    actionsPlaceable,
                    subtitlePlaceable,
                    titleBaselineY,
                    bottomContentPlaceable,
                    topRowHeight
                )

                // The height stacks the top row over the bottom content; the width is always the
                // full maxWidth.
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.maxWidth(constraints),
                    height = topRowHeight + bottomContentPlaceable.height,
                    onPlace = placeableFn
                )
            }
            9.toByte() -> { // fillPolicy
                // Takes the minimum size without measuring any child.
                val fillPlaceableFn = FillPlacement(25)
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.minWidth(constraints),
                    height = Constraints.minHeight(constraints),
                    onPlace = fillPlaceableFn
                )
            }
            10.toByte() -> {
                // The container is as wide as maxWidth but never wider than `toPx(600.0f)`.
                val fixedWidth = minOf(Constraints.maxWidth(constraints), factory.toPx(600.0f))
                val actionMeasurable = measurables.find { it.layoutId == "action" }
                // The action and dismiss action get the parent constraints unchanged; either one
                // may be absent and then counts as 0 wide and high.
                val actionPlaceable = actionMeasurable?.measure(constraints)
                val dismissMeasurable = measurables.find { it.layoutId == "dismissAction" }
                val dismissPlaceable = dismissMeasurable?.measure(constraints)

                val actionWidth = actionPlaceable?.width ?: 0
                val actionHeight = actionPlaceable?.height ?: 0
                val dismissWidth = dismissPlaceable?.width ?: 0
                val dismissHeight = dismissPlaceable?.height ?: 0
                // The extra `toPx(8.0f)` gap is reserved only when there is no dismiss action,
                // i.e. its width is 0.
                val dismissGap = if (dismissWidth == 0) factory.toPx(8.0f) else 0

                // Example with `toPx` returning its argument: fixedWidth 600, action 100, no
                // dismiss gives 600 - 100 - 0 - 8 = 492. The result never drops below the parent's
                // minWidth.
                val textMaxWidth = (fixedWidth - actionWidth - dismissWidth - dismissGap).coerceAtLeast(Constraints.minWidth(constraints))
                val textMeasurable = measurables.first { it.layoutId == "text" }
                val textPlaceable = textMeasurable.measure(Constraints.copy(constraints, maxWidth = textMaxWidth, minHeight = 0))

                // Int.MIN_VALUE from these lookups is treated below as "no baseline".
                val firstBaseline = textPlaceable[DefaultSpecs.primary]
                val lastBaseline = textPlaceable[DefaultSpecs.secondary]
                // The dismiss action sits flush with the right edge and the action directly to its
                // left.
                val dismissX = fixedWidth - dismissWidth
                val actionX = dismissX - actionWidth

                val containerHeight: Int
                val textY: Int
                val actionY: Int

                // A single line (or text without baselines) is centered and the action aligned to its baseline
                if (firstBaseline == lastBaseline || firstBaseline == Int.MIN_VALUE || lastBaseline == Int.MIN_VALUE) {
                    // In the single-line case the height is at least `toPx(48.0f)`, or the taller
                    // of the action and dismiss action.
                    containerHeight = maxOf(factory.toPx(48.0f), maxOf(actionHeight, dismissHeight))
                    textY = (containerHeight - textPlaceable.height) / 2
                    actionY = if (actionPlaceable != null) {
                        val actionBaseline = actionPlaceable[DefaultSpecs.primary]
                        // Shifts the action so its baseline meets the text's first baseline.
                        // Example: firstBaseline 14, textY 10, action baseline 20 gives actionY 4.
                        if (actionBaseline != Int.MIN_VALUE) firstBaseline + textY - actionBaseline else 0
                    } else {
                        0
                    }
                } else {
                    // With several lines, the first baseline is put `toPx(30.0f)` from the top,
                    // and the height grows past `toPx(68.0f)` only when the text needs it.
                    textY = factory.toPx(30.0f) - firstBaseline
                    containerHeight = maxOf(factory.toPx(68.0f), textPlaceable.height + textY)
                    // The action is centered vertically against the multi-line container.
                    actionY = if (actionPlaceable != null) (containerHeight - actionPlaceable.height) / 2 else 0
                }
                // The dismiss action is centered vertically in both cases.
                val dismissY = if (dismissPlaceable != null) (containerHeight - dismissPlaceable.height) / 2 else 0

                factory.createImageWithEmptyMapAndListener(
                    width = fixedWidth,
                    height = containerHeight,
                    onPlace = ColumnWriterAction(
                        textPlaceable, textY,
                        actionPlaceable, actionX, actionY,
                        dismissPlaceable, dismissX, dismissY
                    )
                )
            }
            11.toByte() -> {
                DecayAnimator.dimension
                val gap = factory.toPx(4.0f)
                factory.toPx(16.0f)
                // Each child may take at most half the width left after one gap. Example: maxWidth
                // 200 and gap 4 give (200 - 4) / 2 = 98. Mode 0 of `SpacedPlacement` is used with
                // this horizontal split.
                val elementWidth = measurables.map { measurable ->
                    measurable.measure(
                        Constraints.copy(
                            constraints,
                            minWidth = 0,
                            maxWidth = ((Constraints.maxWidth(constraints) - gap) / 2).coerceAtLeast(0),
                            minHeight = 0
                        )
                    )
                }
                val placeableFn = SpacedPlacement(elementWidth, gap, 0)
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.maxWidth(constraints),
                    height = Constraints.maxHeight(constraints),
                    onPlace = placeableFn
                )
            }
            else -> {
                DecayAnimator.dimension
                val gap = factory.toPx(4.0f)
                factory.toPx(8.0f)
                val elementHeight = measurables.map { measurable ->
                    measurable.measure(
                        Constraints.copy(
                            constraints,
                            minWidth = 0,
                            minHeight = 0,
                            maxHeight = ((Constraints.maxHeight(constraints) - gap) / 2).coerceAtLeast(0)
                        )
                    )
                }
                val placeableFn = SpacedPlacement(elementHeight, gap, 1)
                factory.createImageWithEmptyMapAndListener(
                    width = Constraints.maxWidth(constraints),
                    height = Constraints.maxHeight(constraints),
                    onPlace = placeableFn
                )
            }
        }

    /**
     * Shared instances let callers reuse one policy per kind instead of allocating one for each
     * layout. Kind 10, kind 11 and the `else` branch have no instance here.
     */
    companion object {
        @JvmField
        val boxPolicy = MeasurePolicies(0)
        @JvmField
        val badgePolicy = MeasurePolicies(1)
        @JvmField
        val badgeAnchorPolicy = MeasurePolicies(2)
        @JvmField
        val spacerPolicy = MeasurePolicies(3)
        @JvmField
        val startCenterEndPolicy = MeasurePolicies(4)
        @JvmField
        val startPolicy = MeasurePolicies(5)
        /**
         * Declared after `startPolicy`, which is fine because kind 5 reads it only when `measure`
         * runs.
         */
        @JvmField
        val startPlacement = StaticPlacement(28)
        @JvmField
        val offsetPolicy = MeasurePolicies(6)
        @JvmField
        val alignPolicy = MeasurePolicies(7)
        @JvmField
        val topAppBarPolicy = MeasurePolicies(8)
        @JvmField
        val fillPolicy = MeasurePolicies(9)
    }
}
