/*
 * Holds overscroll EdgeEffect objects for each edge, created only when first needed, all tinted
 * with one color and sized from a packed width and height. createEdgeEffect uses the platform
 * implementation from API 31 and CompatEdgeEffect below that, applies the color, and sets the size
 * unless the packed size is zero. The four compat accessors create their effect on the first call
 * and cache it in the matching field, so later calls return the same object. isRunning and
 * hasDistance are static probes that accept null; below API 31, hasDistance always reports false.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class OverscrollEffects {
    public EdgeEffect compatBottomEdge;
    public EdgeEffect compatTopEdge;
    public EdgeEffect compatLeftEdge;
    public EdgeEffect compatRightEdge;
    public EdgeEffect extraBottomEdge;
    public EdgeEffect extraTopEdge;
    public EdgeEffect extraLeftEdge;
    public EdgeEffect extraRightEdge;
    public final Context context;
    public final int color;
    /**
     * A packed size with one dimension in the high 32 bits and the other in the low 32 bits; while
     * it is 0, new effects skip setSize.
     */
    public long size;

    public OverscrollEffects(Context context, int i) {
        this.context = context;
        this.color = i;
        this.size = 0L;
    }

    public static boolean isRunning(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    public static boolean hasDistance(EdgeEffect edgeEffect) {
        float f;
        if (edgeEffect == null) {
            return false;
        }
        // Distance is queried only from API 31 on; older levels treat it as zero.
        if (Build.VERSION.SDK_INT >= 31) {
            f = EdgeEffectApi31.getDistance(edgeEffect);
        } else {
            f = 0.0f;
        }
        return f != 0.0f;
    }

    public final EdgeEffect createEdgeEffect(ScrollAxis axis) {
        EdgeEffect edgeEffect;
        long j;
        int i2 = Build.VERSION.SDK_INT;
        Context context = this.context;
        if (i2 >= 31) {
            edgeEffect = EdgeEffectApi31.create(context);
        } else {
            edgeEffect = new CompatEdgeEffect(context);
        }
        edgeEffect.setColor(this.color);
        // The size is packed into two 32-bit halves; horizontal effects use them swapped.
        if (!PackedSizes.isEqual(this.size, 0L)) {
            j = this.size;
            if (axis == ScrollAxis.Vertical) {
                // For example, a size with high half 100 and low half 200 gives setSize(100, 200)
                // for a vertical effect, and the next line gives setSize(200, 100) for a
                // horizontal one.
                edgeEffect.setSize((int) (j >> 32), (int) (j & 4294967295L));
                return edgeEffect;
            }
            edgeEffect.setSize((int) (j & 4294967295L), (int) (j >> 32));
        }
        return edgeEffect;
    }

    public final EdgeEffect compatTopEdge() {
        EdgeEffect edgeEffect = this.compatTopEdge;
        if (edgeEffect == null) {
            // Top and bottom edges use the vertical axis, and left and right edges use the
            // horizontal axis.
            edgeEffect = createEdgeEffect(ScrollAxis.Vertical);
            this.compatTopEdge = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect compatLeftEdge() {
        EdgeEffect edgeEffect = this.compatLeftEdge;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(ScrollAxis.Horizontal);
            this.compatLeftEdge = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect compatRightEdge() {
        EdgeEffect edgeEffect = this.compatRightEdge;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(ScrollAxis.Horizontal);
            this.compatRightEdge = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect compatBottomEdge() {
        EdgeEffect edgeEffect = this.compatBottomEdge;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect(ScrollAxis.Vertical);
            this.compatBottomEdge = edgeEffect;
        }
        return edgeEffect;
    }
}
