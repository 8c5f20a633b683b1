/*
 * Static one-line wrappers over Android platform calls on MotionEvent, RenderNode,
 * ShortcutInfo.Builder and Window, each passing fixed arguments to the platform method.
 */
package unnamed;

import android.content.pm.ShortcutInfo;
import android.graphics.RenderNode;
import android.view.MotionEvent;
import android.view.Window;

public abstract class AndroidCompat {
    public static float firstPointerRawX(MotionEvent motionEvent) {
        return motionEvent.getRawX(0);
    }

    public static RenderNode createEdgeEffectNode() {
        return new RenderNode("AndroidEdgeEffectOverscrollEffect");
    }

    public static void setNotLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(false);
    }

    /**
     * Places the node at the origin with right and bottom set to width and height, so it spans
     * width by height from 0, 0.
     */
    public static void setNodePosition(RenderNode renderNode, int width, int height) {
        renderNode.setPosition(0, 0, width, height);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Pointer index 1 is the second touch, so the event must carry at least two pointers; the
     * first-pointer methods read index 0 instead.
     */
    public static float secondPointerRawX(MotionEvent motionEvent) {
        return motionEvent.getRawX(1);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static float firstPointerRawY(MotionEvent motionEvent) {
        return motionEvent.getRawY(0);
    }

    public static float secondPointerRawY(MotionEvent motionEvent) {
        return motionEvent.getRawY(1);
    }
}
