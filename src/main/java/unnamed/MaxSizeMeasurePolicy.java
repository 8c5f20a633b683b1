/*
 * Stateless measure policy, shared through INSTANCE, that measures every child with the incoming
 * constraints unchanged, sizes the result to the widest width and tallest height among them, and
 * hands the placeables to a ChildPlacementAction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MaxSizeMeasurePolicy
        implements MeasurePolicy3 {
    public static final MaxSizeMeasurePolicy INSTANCE = new MaxSizeMeasurePolicy();

    @Override
    public final MeasureResult measure(ImageFactory ImageFactory2, List measurables, long constraints) {
        // With no children the result is 0 by 0.
        int maxWidth = 0;
        int maxHeight = 0;
        ArrayList placeables = new ArrayList(measurables.size());
        int n = measurables.size();
        for (int i = 0; i < n; ++i) {
            Placeable placeable = ((Measurable) measurables.get(i)).measure(constraints);
            maxWidth = Math.max(maxWidth, placeable.width);
            maxHeight = Math.max(maxHeight, placeable.height);
            placeables.add(placeable);
        }
        return ImageFactory.createImageWithEmptyMapAndListener(
                ImageFactory2,
                maxWidth,
                maxHeight,
                new ChildPlacementAction((List) placeables, (byte) 7)
        );
    }
}
