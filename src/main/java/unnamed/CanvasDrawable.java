/*
 * Describes an item that reports a size and pixel dimensions and paints itself onto a Canvas.
 */
package unnamed;

import android.graphics.Canvas;

public interface CanvasDrawable {

    long getSize();

    int getWidth();

    int getHeight();

    void draw(Canvas canvas);

    boolean isVisible();

}
