/*
 * Draws a border in the track color and then an arc in the thumb color on top of it. The arc's
 * start and sweep are read from two observed state items on every call. Stroke sizes are converted
 * to pixels through DrawHelper.toPx first.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class BorderDrawLambda implements Function1 {
    public final long $enabledThumbColor;
    public final float $strokeWidth;
    public final float $thumbStrokeWidth;
    public final ObserverItem $externalPadding;
    public final ObserverItem $interactionSource;
    public final long $trackStrokeColor;

    public BorderDrawLambda(float thumbStrokeWidth, float strokeWidth, long trackStrokeColor, long enabledThumbColor, ObserverItem externalPadding, ObserverItem interactionSource) {
        $thumbStrokeWidth = thumbStrokeWidth;
        $strokeWidth = strokeWidth;
        $trackStrokeColor = trackStrokeColor;
        $enabledThumbColor = enabledThumbColor;
        $externalPadding = externalPadding;
        $interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object drawScope) {
        DrawHelper drawHelper = (DrawHelper)drawScope;
        float strokePx = drawHelper.toPx($thumbStrokeWidth);
        float strokeWidth = $strokeWidth;
        // Half the gap between the two converted widths: if strokeWidth becomes 48 px and
        // thumbStrokeWidth 4 px, inset is 22.
        float inset = (drawHelper.toPx(strokeWidth) - strokePx) / 2.0f;
        // Packs two floats into one long, with x's raw bits in the low 32 bits and y's in the high
        // 32. The mask stops a sign-extended negative int from overwriting the high half. Here
        // both are half the converted width, 24 and 24 in the example.
        long center = (long)(4294967295L & (long)Float.floatToRawIntBits(drawHelper.toPx(strokeWidth) / 2.0f)) | ((long)Float.floatToRawIntBits(drawHelper.toPx(strokeWidth) / 2.0f) << 32);
        StrokeStyle drawStyle = new StrokeStyle(strokePx, 0.0f, 0, 0, 30);
        DrawHelper.drawBorder(drawHelper, $trackStrokeColor, inset, center, drawStyle, 0, 104);
        // The values are read at draw time, so each draw uses the current state; both must hold a
        // Number or the cast throws.
        float startValue = ((Number)$externalPadding.state.getValue()).floatValue();
        float sweepValue = ((Number)$interactionSource.state.getValue()).floatValue();
        float halfStroke = strokePx / 2.0f;
        // The arc's top-left is moved in by half the stroke on both axes.
        long topLeft = (long)(4294967295L & (long)Float.floatToRawIntBits(halfStroke)) | ((long)Float.floatToRawIntBits(halfStroke) << 32);
        float arcSize = 2.0f * inset;
        // The size is a square with side 2 × inset, 44 × 44 px in the example, packed the same way
        // as center.
        long size = (long)(4294967295L & (long)Float.floatToRawIntBits(arcSize)) | ((long)Float.floatToRawIntBits(arcSize) << 32);
        StrokeStyle drawStyle2 = new StrokeStyle(strokePx, 0.0f, 1, 0, 26);
        DrawHelper.drawArcs(drawHelper, $enabledThumbColor, startValue, sweepValue, false, topLeft, size, 0.0f, drawStyle2, 832);
        return Unit.INSTANCE;
    }
}
