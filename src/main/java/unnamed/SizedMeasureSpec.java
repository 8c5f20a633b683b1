/*
 * MeasureResult that reports fixed widths and, on dispatch, runs a draw callback. When content is
 * a ScopedImageFactory, the callback gets that factory's scope. Otherwise it gets a new
 * PlacementContext built from the width and the content's layout direction, density and font
 * scale. Transform, combiner and attributes are stored and returned exactly as given.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SizedMeasureSpec implements MeasureResult {
    public final int width;
    public final ImageFactory content;
    public final DrawActionInvoker onDraw;
    /**
     * Always equal to width, because the constructor takes no separate minimum.
     */
    public final int minWidth;
    public final int maxWidth;
    public final Map attributes;
    public final TransformCallback transform;
    public final MessageTextLambda combiner;

    public SizedMeasureSpec(
            int width,
            int maxWidth,
            Map attributes,
            TransformCallback transform,
            MessageTextLambda combiner,
            ImageFactory content,
            DrawActionInvoker onDraw) {
        this.width = width;
        this.content = content;
        this.onDraw = onDraw;
        // Copying width here keeps getMinWidth and the PlacementContext width in agreement.
        this.minWidth = width;
        this.maxWidth = maxWidth;
        this.attributes = attributes;
        this.transform = transform;
        this.combiner = combiner;
    }

    @Override
    public final int getMinWidth() {
        return minWidth;
    }

    @Override
    public final int getMaxWidth() {
        return maxWidth;
    }

    @Override
    public final void dispatch() {
        ImageFactory content = this.content;
        boolean isScoped = content instanceof ScopedImageFactory;
        DrawActionInvoker onDraw = this.onDraw;
        // A ScopedImageFactory supplies its own innerScope, so no PlacementContext is built for
        // it.
        if (isScoped) {
            onDraw.invoke(((ScopedImageFactory) content).innerScope);
            return;
        }
        LayoutDirection layoutDirection = content.getLayoutDirection();
        // Despite the local names, these two values are the content's density and font scale, in
        // that order.
        float availableWidth = content.getDensity();
        float availableHeight = content.getFontScale();
        int width = this.width;
        onDraw.invoke(new PlacementContext(width, layoutDirection, availableWidth, availableHeight));
    }

    @Override
    public final Function1 getTransform() {
        return transform;
    }

    @Override
    public final Function2 getCombiner() {
        return combiner;
    }

    @Override
    public final Map getAttributes() {
        return attributes;
    }
}
