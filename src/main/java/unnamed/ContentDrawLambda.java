/*
 * A composable body that picks a color pair from ContentMetrics by enabled and renders the item
 * through ContentComposables.render, or calls skipToGroupEnd on the composer instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentDrawLambda implements Function2 {
    public final ContentItem item;
    public final Shape shape;
    public final long shadowColor;
    public final ContentMetrics corner;
    public final boolean enabled;
    public final PaddingValues spotColor;
    public final ContentStyle style;

    public ContentDrawLambda(ContentItem item, Shape shape, long shadowColor, ContentMetrics corner, boolean enabled, PaddingValues spotColor, ContentStyle style) {
        this.item = item;
        this.shape = shape;
        this.shadowColor = shadowColor;
        this.corner = corner;
        this.enabled = enabled;
        this.spotColor = spotColor;
        this.style = style;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // changedFlag is false only when the two low bits of the mask equal 2. shouldSkip gets it
        // together with bit 0. Going by the code, a true result leads to rendering and false leads
        // to skipToGroupEnd.
        boolean changedFlag = (changed & 3) != 2;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldSkip(changed & 1, changedFlag)) {
            ContentMetrics metrics = this.corner;
            long color;
            long secondColor;
            // When enabled, colorA and colorB are used; otherwise altColorA and altColorB. Both
            // colors of a call come from the same enabled check.
            if (this.enabled) {
                color = metrics.colorA;
                secondColor = metrics.colorB;
            } else {
                color = metrics.altColorA;
                secondColor = metrics.altColorB;
            }
            // The first color is passed before the second, in the order the pair was picked above.
            ContentComposables.render(this.item, this.shape, this.shadowColor, color, secondColor, this.spotColor, this.style, composerImpl, 24576);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
