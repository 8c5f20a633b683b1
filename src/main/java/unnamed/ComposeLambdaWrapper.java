/*
 * Captures every argument of HeaderBodyRenderer.render and replays them when Compose calls it back
 * as a two-argument function taking a composer and flags. It lets the renderer be re-invoked with
 * the same header, body, slot, spacing and styling values on recomposition.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper implements Function2 {
    public ComposeLambdaWrapper(ComposableLambda3 headerContent, Modifier2 modifier, ComposableLambda3 bodyContent, Function3 contentSlot, float spacing, IntrinsicSizing colors, TypographySpec typography, StateHolder4 shapes, PaddingValues insets, int flags) {
        this.headerContent = headerContent;
        this.modifier = modifier;
        this.bodyContent = bodyContent;
        this.contentSlot = contentSlot;
        this.spacing = spacing;
        this.colors = colors;
        this.typography = typography;
        this.shapes = shapes;
        this.insets = insets;
        // flags is stored as given; invoke changes only the copy it passes on.
        this.flags = flags;
    }

    public final ComposableLambda3 headerContent;
    public final Modifier2 modifier;
    public final ComposableLambda3 bodyContent;
    public final Function3 contentSlot;
    public final float spacing;
    public final IntrinsicSizing colors;
    public final TypographySpec typography;
    public final StateHolder4 shapes;
    public final PaddingValues insets;
    public final int flags;

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;

        // OR-ing 1 sets the lowest flag bit before WorkDatabaseUtils.updateChangedFlags processes
        // the value; stored flags of 6, for example, go in as 7. The incoming change argument b is
        // ignored.
        int changed = WorkDatabaseUtils.updateChangedFlags(this.flags | 1);
        HeaderBodyRenderer.render(this.headerContent,
                this.modifier,
                this.bodyContent,
                this.contentSlot,
                this.spacing, this.colors, this.typography, this.shapes, this.insets, composer, changed);
        return Unit.INSTANCE;
    }
}
