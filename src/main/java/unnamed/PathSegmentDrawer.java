/*
 * Draws a two-segment stroke from start through corner to end, revealing it by progress along the
 * total length and tinting it by alpha. Both values are read from their state holders on every
 * call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PathSegmentDrawer implements Function1 {

    public final long color;

    public final ColorTheme alphaState;

    public final ColorTheme progressState;

    public final CanvasPath path;

    public final PathBounds bounds;

    public final StrokeStyle strokeStyle;

    public PathSegmentDrawer(long color, ColorTheme alphaState, ColorTheme progressState, CanvasPath graphicsPath, PathBounds pathBounds, StrokeStyle strokeStyle) {
        this.color = color;
        this.alphaState = alphaState;
        this.progressState = progressState;
        this.path = graphicsPath;
        this.bounds = pathBounds;
        this.strokeStyle = strokeStyle;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        DrawHelper drawHelper = (DrawHelper) obj;
        drawHelper.getClass();
        float alpha = ((Number) this.alphaState.current.getValue()).floatValue();
        float progress = ((Number) this.progressState.current.getValue()).floatValue();
        // Nothing is drawn when either value is zero or negative.
        if (alpha <= 0.0f || progress <= 0.0f) {
            return Unit.INSTANCE;
        }
        PathBuffer pathBuffer = (PathBuffer) this.path;
        // The same path buffer is reused on every call, so it is cleared before being rebuilt.
        pathBuffer.reset();
        PathBounds pathBounds = this.bounds;
        long corner = pathBounds.corner;
        long end = pathBounds.end;
        long start = pathBounds.start;
        float firstLength = DelayRequest.distance(DelayRequest.minus(corner, start));
        float secondLength = DelayRequest.distance(DelayRequest.minus(end, corner));
        // With segment lengths of 30 and 40, a progress of 0.25 gives drawnLength 17.5. That stays
        // on the first segment at fraction 17.5 / 30 ≈ 0.58. A progress of 0.5 gives 35, which
        // draws the first segment whole and the second to (35 − 30) / 40 = 0.125.
        float drawnLength = (firstLength + secondLength) * progress;
        // Offsets pack x in the high 32 bits and y in the low 32 bits
        pathBuffer.moveTo(Float.intBitsToFloat((int) (start >> 32)), Float.intBitsToFloat((int) (start & 4294967295L)));
        if (drawnLength <= firstLength) {
            float fraction = drawnLength / firstLength;
            pathBuffer.lineTo(Float.intBitsToFloat((int) (start >> 32)) + ((Float.intBitsToFloat((int) (corner >> 32)) - Float.intBitsToFloat((int) (start >> 32))) * fraction), Float.intBitsToFloat((int) (start & 4294967295L)) + ((Float.intBitsToFloat((int) (corner & 4294967295L)) - Float.intBitsToFloat((int) (start & 4294967295L))) * fraction));
        } else {
            pathBuffer.lineTo(Float.intBitsToFloat((int) (corner >> 32)), Float.intBitsToFloat((int) (corner & 4294967295L)));
            // Math.min caps the fraction at 1, so a progress above 1 draws the full shape and
            // stops at end.
            float secondFraction = Math.min((drawnLength - firstLength) / secondLength, 1.0f);
            pathBuffer.lineTo(Float.intBitsToFloat((int) (corner >> 32)) + ((Float.intBitsToFloat((int) (end >> 32)) - Float.intBitsToFloat((int) (corner >> 32))) * secondFraction), Float.intBitsToFloat((int) (corner & 4294967295L)) + ((Float.intBitsToFloat((int) (end & 4294967295L)) - Float.intBitsToFloat((int) (corner & 4294967295L))) * secondFraction));
        }
        // The alpha read above is passed along with the stroke style.
        DrawHelper.drawPath(drawHelper, pathBuffer, this.color, alpha, this.strokeStyle, 48);
        return Unit.INSTANCE;
    }
}
