/*
 * Builds measured layout results of a given width and height from a density-aware factory. Both
 * size-checking builders send dimensions outside 0..16777215 to LayoutChecks before they build the
 * result. The helper overloads funnel into createImage, with an empty map or a null rulers block.
 */
package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public interface ImageFactory extends LayoutDensity {
    static MeasuredLayout createImageWithEmptyMap(ImageFactory factory, int width, int height, Function1 rulersBlock, Function1 placementBlock) {
        return factory.createImage(width, height, MapsKt.emptyMap(), rulersBlock, placementBlock);
    }

    static MeasuredLayout createImageWithEmptyMapAndListener(ImageFactory factory, int width, int height, Function1 placementBlock) {
        return factory.createImageWithListener(width, height, MapsKt.emptyMap(), placementBlock);
    }

    default MeasuredLayout createImageWithCallbacks(int width, int height, LayoutHints hints, LayoutCallback callback, Map map, PlacementAction placement) {
        // The int is widened to long with sign extension before masking, so any negative
        // dimension, or one of 16777216 or more, has a top-byte bit set: 16777215 passes and
        // 16777216 does not.
        if ((width & 4278190080L) != 0 || (height & 4278190080L) != 0) {
            LayoutChecks.reportIllegalArgument("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        return new SizedMeasureSpec(width, height, map, hints, callback, this, placement);
    }

    default MeasuredLayout createImage(int width, int height, Map map, Function1 rulersBlock, Function1 placementBlock) {
        if ((width & 4278190080L) != 0 || (height & 4278190080L) != 0) {
            LayoutChecks.reportIllegalArgument("Size(" + width + " x " + height + ") is out of range. Each dimension must be between 0 and 16777215.");
        }
        return new SizedMeasuredLayout(width, height, map, rulersBlock, this, placementBlock);
    }

    default MeasuredLayout createImageWithListener(int width, int height, Map map, Function1 placementBlock) {
        // Passes null for the rulers block but still goes through createImage's range check.
        return createImage(width, height, map, null, placementBlock);
    }
}
