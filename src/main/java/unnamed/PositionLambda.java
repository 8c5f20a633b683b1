/*
 * Places an IconPainter in a draw scope, either at fixed coordinates or centered in a container,
 * and the kind byte chooses the mode. The three-argument constructor always sets kind 1,
 * centering, and stores the container width and height in x and y. The four-argument constructor
 * lets the caller choose the kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;

public final class PositionLambda implements Function1 {
    public final byte kind;
    public final int x;
    public final IconPainter target;
    public final int y;

    public PositionLambda(int containerWidth, IconPainter painter, int containerHeight) {
        this.kind = 1;
        this.x = containerWidth;
        this.target = painter;
        this.y = containerHeight;
    }

    public PositionLambda(IconPainter painter, int x, int y, byte kind) {
        this.kind = kind;
        this.target = painter;
        this.x = x;
        this.y = y;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0: {
                DrawScope2 drawScope = (DrawScope2) p0;
                DrawScope2.place(drawScope, this.target, this.x, this.y);
                return Unit.INSTANCE;
            }
            case 1: {
                DrawScope2 drawScope = (DrawScope2) p0;
                // Centers the painter inside the given width and height.
                int centerX = MathKt.roundToInt((this.x - this.target.width) / 2.0f);
                // For example, a container height of 100 and a painter height of 41 give 29.5,
                // which rounds to 30. A painter larger than its container gets a negative offset.
                int centerY = MathKt.roundToInt((this.y - this.target.height) / 2.0f);
                DrawScope2.place(drawScope, this.target, centerX, centerY);
                return Unit.INSTANCE;
            }
        }
        // Every kind other than 1 places the painter at x and y unchanged, the same as kind 0.
        DrawScope2 drawScope = (DrawScope2) p0;
        DrawScope2.place(drawScope, this.target, this.x, this.y);
        return Unit.INSTANCE;
    }
}
