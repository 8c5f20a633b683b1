/*
 * Bridges wrapped bitmaps and platform Canvas objects: wrapCanvas builds a CanvasHolder that draws
 * into the bitmap, and unwrapCanvas reads that canvas back.
 */
package unnamed;

import android.graphics.Canvas;

public abstract class CanvasUtils {
    public static final Canvas EMPTY_CANVAS;

    static {
        EMPTY_CANVAS = new Canvas();
    }

    public static final CanvasHolder wrapCanvas(final BitmapWrapper bitmapWrapper) {
        final CanvasHolder holder = new CanvasHolder();
        holder.canvas = new Canvas(BitmapLoader.asBitmap(bitmapWrapper));
        return holder;
    }

    public static final Canvas unwrapCanvas(final CanvasOps canvasOps) {
        // The argument must be non-null and must be a CanvasHolder, or the cast fails.
        canvasOps.getClass();
        return ((CanvasHolder) canvasOps).canvas;
    }
}
