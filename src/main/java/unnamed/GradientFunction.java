/*
 * Maps a draw scope and a float position to a float by resolving the position against the colour
 * stops. The kind byte chooses the boolean passed to the resolver: false for kind 0, and true for
 * any other kind.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class GradientFunction implements Function2 {
    public final ColorStop[] stops;
    public final byte kind;

    public GradientFunction(ColorStop[] stops, byte kind) {
        this.kind = kind;
        this.stops = stops;
    }

    @Override
    public final Object invoke(Object receiver, Object arg) {
        byte kind = this.kind;
        ColorStop[] stops = this.stops;
        DrawScope2 scope = (DrawScope2) receiver;
        // Unboxing throws if the position argument is null.
        float position = ((Float) arg).floatValue();
        float result;
        switch (kind) {
            case 0:
                result = GradientMath.resolve(scope, false, stops, position);
                break;
            default:
                result = GradientMath.resolve(scope, true, stops, position);
                break;
        }
        return Float.valueOf(result);
    }
}
