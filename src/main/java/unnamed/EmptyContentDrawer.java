/*
 * Content drawer that draws nothing: draw only calls canvas.skip(), and EMPTY is one shared
 * instance built with offsets 0 and 0 and flags 3.
 */
package unnamed;

public final class EmptyContentDrawer extends ContentDrawer {
    public static final EmptyContentDrawer EMPTY = new EmptyContentDrawer(0, 0, 3);

    @Override
    public void draw(Path2 path, DrawCanvas canvas, CanvasRect canvasRect, DensityInfo density, ContentDimension contentDimension) {
        canvas.skip();
    }

    public EmptyContentDrawer(int offsetStart, int offsetEnd, int flags) {
        super(offsetStart, offsetEnd, flags);
    }
}
