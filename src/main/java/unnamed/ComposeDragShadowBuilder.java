/*
 * Draws a drag shadow by running a drawing lambda against the platform shadow canvas, and reports
 * the shadow's pixel size. onDrawShadow points a fresh scope's draw parameters at the stored
 * density, left-to-right direction, the canvas wrapper and the stored size. It brackets the lambda
 * with begin and end on the wrapper, then puts the previous values back.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ComposeDragShadowBuilder extends View.DragShadowBuilder {
    public final Function1 content;
    public final DensityProvider density;
    /**
     * Holds two floats as raw bits: the width in the upper 32 bits and the height in the lower 32.
     */
    public final long size;

    public ComposeDragShadowBuilder(DensityProvider density, long size, Function1 content) {
        this.density = density;
        this.size = size;
        this.content = content;
    }

    public void onDrawShadow(Canvas p1) {
        SizeHolder scope = new SizeHolder();
        LayoutDirection direction = LayoutDirection.Ltr;
        Canvas emptyCanvas = CanvasUtils.EMPTY_CANVAS;
        CanvasWrapper wrapper = new CanvasWrapper();
        wrapper.canvas = p1;
        // Temporarily point the draw parameters at the shadow canvas, then restore them
        DrawParams params = scope.params;
        DensityScope previousDensity = params.density;
        LayoutDirection previousDirection = params.layoutDirection;
        CanvasOps previousCanvas = params.canvas;
        long previousSize = params.size;
        params.density = this.density;
        params.layoutDirection = direction;
        params.canvas = wrapper;
        params.size = this.size;
        wrapper.begin();
        this.content.invoke(scope);
        wrapper.end();
        params.density = previousDensity;
        params.layoutDirection = previousDirection;
        params.canvas = previousCanvas;
        params.size = previousSize;
    }

    public void onProvideShadowMetrics(Point p1, Point p2) {
        long size = this.size;
        // Width and height each go through toDp and then roundToPx, so the reported size is in
        // whole pixels at the density given at construction.
        float width = Float.intBitsToFloat((int) (size >> 32));
        DensityScope density = this.density;
        int x = density.roundToPx(density.toDp(width));
        int y = density.roundToPx(density.toDp(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL))));
        p1.set(x, y);
        // The touch point is the shadow's centre, truncated by integer division: a 201 by 101
        // shadow gives 100, 50.
        p2.set(p1.x / 2, p1.y / 2);
    }
}
