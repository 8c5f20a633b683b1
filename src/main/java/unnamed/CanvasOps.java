/*
 * Interface for a drawing surface with clipping, matrix transforms, save and restore, and
 * primitives for shapes, paths and images. Some points and sizes are passed as single long values
 * rather than float pairs. The one static helper turns a Rect2 into a clipRect call.
 */
package unnamed;

public interface CanvasOps {

    /**
     * Forwards the rectangle's four edges in left, top, right, bottom order, always with clip op
     * 1.
     */
    static void applyRect(CanvasOps canvas, Rect2 rect) {
        canvas.clipRect(rect.left, rect.top, rect.right, rect.bottom, 1);
    }

    void clipPath(CanvasPath path);

    void clipRect(float left, float top, float right, float bottom, int clipOp);

    void concatMatrix(float[] matrix);

    void drawArcSweep(float left, float top, float right, float bottom, float start, float sweep, CanvasPaint paint);

    void drawArcWithCenter(float left, float top, float right, float bottom, float start, float sweep, boolean useCenter, CanvasPaint paint);

    void drawCircle(float radius, long center, CanvasPaint paint);

    void drawImage(CanvasImage image, long srcOffset, long srcSize, long dstOffset, CanvasPaint paint);

    void drawImageAt(CanvasImage image, long offset, CanvasPaint paint);

    void drawLine(long start, long end, CanvasPaint paint);

    void drawPath(CanvasPath path, CanvasPaint paint);

    void drawRect(Rect2 rect, CanvasPaint paint);

    void drawRectF(float left, float top, float right, float bottom, CanvasPaint paint);

    void flush();

    void reset();

    void restore();

    void rotate(float degrees);

    void save();

    void scale(float sx, float sy);

    void translate(float dx, float dy);
}
