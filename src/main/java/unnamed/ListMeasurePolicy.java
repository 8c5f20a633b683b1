/*
 * Lays out five slot groups, read by index as leading, trailing, headline, supporting and
 * overline, using only the first element of each. b measures leading, trailing, headline, overline
 * and supporting in turn, offsetting each one's constraints by the space already taken. It then
 * derives a line count of one to three and passes all the placeables to fl1. The intrinsic queries
 * reuse the slot order through intrinsicWidth and intrinsicHeight, and heights from both paths go
 * through calculateHeight.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class ListMeasurePolicy implements qb2 {

    public final c5 alignment;

    public final float verticalPadding;

    public ListMeasurePolicy(c5 alignment, float verticalPadding) {
        this.alignment = alignment;
        this.verticalPadding = verticalPadding;
    }

    /**
     * Adds the leading and trailing widths to the widest of headline, supporting and overline,
     * each taken from measure at the given height; an empty group counts as 0, and groups must
     * hold at least five entries or get throws. Example: leading 40, trailing 24, headline 100,
     * supporting 150 and overline 80 give 150 + 40 + 24 = 214.
     */
    public static int intrinsicWidth(ArrayList groups, int height, Function2 measure) {
        List leadingGroup = (List) groups.get(0);
        List trailingGroup = (List) groups.get(1);
        List headlineGroup = (List) groups.get(2);
        List supportingGroup = (List) groups.get(3);
        List overlineGroup = (List) groups.get(4);
        g62 leading = (g62) CollectionsKt.firstOrNull(leadingGroup);
        int leadingWidth = leading != null ? ((Number) measure.invoke(leading, Integer.valueOf(height))).intValue() : 0;
        g62 trailing = (g62) CollectionsKt.firstOrNull(trailingGroup);
        int trailingWidth = trailing != null ? ((Number) measure.invoke(trailing, Integer.valueOf(height))).intValue() : 0;
        g62 headline = (g62) CollectionsKt.firstOrNull(headlineGroup);
        int headlineWidth = headline != null ? ((Number) measure.invoke(headline, Integer.valueOf(height))).intValue() : 0;
        g62 supporting = (g62) CollectionsKt.firstOrNull(supportingGroup);
        int supportingWidth = supporting != null ? ((Number) measure.invoke(supporting, Integer.valueOf(height))).intValue() : 0;
        g62 overline = (g62) CollectionsKt.firstOrNull(overlineGroup);
        int overlineWidth = overline != null ? ((Number) measure.invoke(overline, Integer.valueOf(height))).intValue() : 0;
        // The constraints come from fixed arguments, so the branch taken by gf0.e never depends on
        // the inputs.
        long constraints = ConstraintsFactory.b(0, 0, 0, 0, 15);
        return gf0.e(constraints) ? gf0.i(constraints) : Math.max(overlineWidth, Math.max(headlineWidth, supportingWidth)) + leadingWidth + trailingWidth;
    }

    /**
     * a and c differ only in the measure function handed to intrinsicWidth, and the cast requires
     * measurables to be an ArrayList.
     */
    @Override
    public final int a(am1 scope, List measurables, int height) {
        return intrinsicWidth((ArrayList) measurables, height, hl1.c);
    }

    @Override
    public final m62 b(p62 scope, List measurables, long constraints) {
        ArrayList groups = (ArrayList) measurables;
        List leadingGroup = (List) groups.get(0);
        List trailingGroup = (List) groups.get(1);
        List headlineGroup = (List) groups.get(2);
        List supportingGroup = (List) groups.get(3);
        List overlineGroup = (List) groups.get(4);
        long looseConstraints = gf0.b(constraints, 0, 0, 0, 0, 10);
        g62 leading = (g62) CollectionsKt.firstOrNull(leadingGroup);
        xw2 leadingPlaceable = leading != null ? leading.Y(looseConstraints) : null;
        int leadingWidth = leadingPlaceable != null ? leadingPlaceable.c : 0;
        g62 trailing = (g62) CollectionsKt.firstOrNull(trailingGroup);
        // Trailing is measured with ConstraintsFactory.j given minus the leading width, and
        // headline with minus leading plus trailing, so each later slot's constraints depend on
        // the widths already measured.
        xw2 trailingPlaceable = trailing != null ? trailing.Y(ConstraintsFactory.j(-leadingWidth, 0, 2, looseConstraints)) : null;
        int horizontalSpace = leadingWidth + (trailingPlaceable != null ? trailingPlaceable.c : 0);
        g62 headline = (g62) CollectionsKt.firstOrNull(headlineGroup);
        xw2 headlinePlaceable = headline != null ? headline.Y(ConstraintsFactory.j(-horizontalSpace, 0, 2, looseConstraints)) : null;
        int headlineHeight = headlinePlaceable != null ? headlinePlaceable.e : 0;
        g62 overline = (g62) CollectionsKt.firstOrNull(overlineGroup);
        // Overline and supporting also pass minus the horizontal space, plus minus the heights
        // measured before them: the headline height for overline, and headline plus overline for
        // supporting.
        xw2 overlinePlaceable = overline != null ? overline.Y(ConstraintsFactory.i(-horizontalSpace, looseConstraints, -headlineHeight)) : null;
        int verticalSpace = headlineHeight + (overlinePlaceable != null ? overlinePlaceable.e : 0);
        g62 supporting = (g62) CollectionsKt.firstOrNull(supportingGroup);
        xw2 supportingPlaceable = supporting != null ? supporting.Y(ConstraintsFactory.i(-horizontalSpace, looseConstraints, -verticalSpace)) : null;
        // This is false whenever supporting is absent, so C0 is only ever read from a measured
        // placeable.
        boolean multiline = supportingPlaceable != null && supportingPlaceable.C0(DefaultSpecs.primary) != supportingPlaceable.C0(DefaultSpecs.secondary);
        boolean hasOverline = overlinePlaceable != null;
        boolean hasSupporting = supportingPlaceable != null;
        // The count is three when both overline and supporting exist, or when supporting's two C0
        // values differ. It is one when neither exists, and two otherwise.
        int lineCount = hasOverline && hasSupporting || multiline ? 3 : !hasOverline && !hasSupporting ? 1 : 2;
        int trailingWidth = trailingPlaceable != null ? trailingPlaceable.c : 0;
        int headlineWidth = headlinePlaceable != null ? headlinePlaceable.c : 0;
        int supportingWidth = supportingPlaceable != null ? supportingPlaceable.c : 0;
        int overlineWidth = overlinePlaceable != null ? overlinePlaceable.c : 0;
        int width;
        // Same rule as intrinsicWidth, but applied to measured widths, with absent slots
        // contributing 0.
        if (gf0.e(constraints)) {
            width = gf0.i(constraints);
        } else {
            width = Math.max(overlineWidth, Math.max(headlineWidth, supportingWidth)) + leadingWidth + trailingWidth;
        }
        // Absent slots pass a height of 0, so only measured slots affect the content height.
        int height = calculateHeight(scope, leadingPlaceable != null ? leadingPlaceable.e : 0, trailingPlaceable != null ? trailingPlaceable.e : 0,
                headlineHeight, supportingPlaceable != null ? supportingPlaceable.e : 0,
                overlinePlaceable != null ? overlinePlaceable.e : 0, constraints, lineCount);
        // fl1 receives every placeable, any of which may be null, together with this policy and
        // the final width and height, so placement must cope with missing slots.
        return p62.z0(scope, width, height, new fl1(leadingPlaceable, this, height, overlinePlaceable, headlinePlaceable, supportingPlaceable, trailingPlaceable, width));
    }

    @Override
    public final int c(am1 scope, List measurables, int height) {
        return intrinsicWidth((ArrayList) measurables, height, jl1.c);
    }

    @Override
    public final int d(am1 scope, List measurables, int width) {
        return intrinsicHeight(scope, (ArrayList) measurables, width, gl1.c);
    }

    @Override
    public final int e(am1 scope, List measurables, int width) {
        return intrinsicHeight(scope, (ArrayList) measurables, width, MinIntrinsicHeightFunction.MIN_INTRINSIC_HEIGHT);
    }

    /**
     * Content height is the tallest of leading, trailing and the stacked overline, headline and
     * supporting. For example, leading 40, trailing 24 and texts 16 + 20 + 40 give max(40, max(76,
     * 24)) = 76.
     */
    public final int calculateHeight(am1 scope, int leadingHeight, int trailingHeight, int headlineHeight, int supportingHeight, int overlineHeight, long constraints, int lineCount) {
        int contentHeight = Math.max(leadingHeight, Math.max(overlineHeight + headlineHeight + supportingHeight, trailingHeight));
        // Minimum height per line count, reduced by the padding and never below zero
        float minHeightValue = (lineCount == 1 ? 56.0F : lineCount == 2 ? 72.0F : 88.0F) - this.verticalPadding;
        // With verticalPadding 16, a count of two gives 72 - 16 = 56; with padding 100, a count of
        // three gives 88 - 100 = -12, which becomes 0.
        float clampedMinHeight = ((Spacing) RangesKt.a(new Spacing(minHeightValue), new Spacing(0.0F))).c;
        int minHeight;
        // The line-count minimum is used only when gf0.j of the constraints is 0: it is converted
        // with scope.T0, floored at 0 and capped by gf0.h. Otherwise gf0.j is taken as it is.
        if (gf0.j(constraints) == 0) {
            int minHeightPx = scope.T0(clampedMinHeight);
            minHeight = gf0.h(constraints);
            if (minHeightPx < 0) {
                minHeightPx = 0;
            }
            if (minHeightPx <= minHeight) {
                minHeight = minHeightPx;
            }
        } else {
            minHeight = gf0.j(constraints);
        }
        return ConstraintsFactory.f(contentHeight, ConstraintsFactory.a(gf0.k(constraints), gf0.i(constraints), minHeight, gf0.h(constraints)));
    }

    /**
     * Measures each slot at the current width. After leading and after trailing, the width is
     * replaced by m55.d of it and that slot's U(Integer.MAX_VALUE), so headline, supporting and
     * overline are measured at the adjusted width.
     */
    public final int intrinsicHeight(am1 scope, ArrayList groups, int width, Function2 measure) {
        List leadingGroup = (List) groups.get(0);
        List trailingGroup = (List) groups.get(1);
        List headlineGroup = (List) groups.get(2);
        List supportingGroup = (List) groups.get(3);
        List overlineGroup = (List) groups.get(4);
        g62 leading = (g62) CollectionsKt.firstOrNull(leadingGroup);
        int leadingHeight = leading != null ? ((Number) measure.invoke(leading, Integer.valueOf(width))).intValue() : 0;
        if (leading != null) {
            width = m55.d(width, leading.U(Integer.MAX_VALUE));
        }
        g62 trailing = (g62) CollectionsKt.firstOrNull(trailingGroup);
        int trailingHeight = trailing != null ? ((Number) measure.invoke(trailing, Integer.valueOf(width))).intValue() : 0;
        if (trailing != null) {
            width = m55.d(width, trailing.U(Integer.MAX_VALUE));
        }
        g62 headline = (g62) CollectionsKt.firstOrNull(headlineGroup);
        int headlineHeight = headline != null ? ((Number) measure.invoke(headline, Integer.valueOf(width))).intValue() : 0;
        g62 supporting = (g62) CollectionsKt.firstOrNull(supportingGroup);
        int supportingHeight = supporting != null ? ((Number) measure.invoke(supporting, Integer.valueOf(width))).intValue() : 0;
        g62 overline = (g62) CollectionsKt.firstOrNull(overlineGroup);
        int overlineHeight = overline != null ? ((Number) measure.invoke(overline, Integer.valueOf(width))).intValue() : 0;
        // Supporting text taller than J0 of GraphicsUtils.c(30) counts as three lines even without
        // an overline. This mirrors the C0 check in b.
        boolean tallSupporting = supportingHeight > scope.J0(GraphicsUtils.c(30));
        // Presence here means a positive height rather than a non-null slot, so a slot that
        // measures 0 counts as absent, unlike in b.
        boolean hasOverline = overlineHeight > 0;
        boolean hasSupporting = supportingHeight > 0;
        int lineCount = hasOverline && hasSupporting || tallSupporting ? 3 : !hasOverline && !hasSupporting ? 1 : 2;
        // Uses the same fixed constraints as intrinsicWidth, not any caller constraints.
        return calculateHeight(scope, leadingHeight, trailingHeight, headlineHeight, supportingHeight, overlineHeight, ConstraintsFactory.b(0, 0, 0, 0, 15), lineCount);
    }
}
