/*
 * Measure result that exposes width, height, alignment lines and a placement function, and places
 * children by passing a placement handle to the consumer function.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MeasureResultImpl
implements LayoutMeasureResult {
    public final MeasureContext scope;
    public final Function1 placement;
    public final Function1 consumer;
    public final int width;
    public final int height;
    public final Map alignmentLines;
    public final int kind;

    public MeasureResultImpl(int n, int n2, Map map, Function1 function1, MeasureContext measureContext, Function1 function12) {
        this.kind = n;
        this.scope = measureContext;
        this.consumer = function12;
        this.height = n;
        this.width = n2;
        this.alignmentLines = map;
        this.placement = function1;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final void placeChildren() {
        // A lookahead context already owns a placement handle, so that handle is reused instead of
        // building a new one.
        if (this.scope instanceof LookaheadMeasureContext) {
            this.consumer.invoke(((LookaheadMeasureContext)this.scope).placementHandle);
            return;
        }
        // Otherwise a new handle is built from the stored kind plus the scope's current layout
        // direction, density and font scale, read when placeChildren runs.
        LayoutDirectionValue layoutDirection = this.scope.getLayoutDirection();
        float f = this.scope.getDensity();
        float f2 = this.scope.getFontScale();
        int n = this.kind;
        this.consumer.invoke(new PlacementHandle(n, layoutDirection, f, f2));
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final Function1 getPlacement() {
        return this.placement;
    }
}
