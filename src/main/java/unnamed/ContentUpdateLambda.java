/*
 * Captures every argument needed to render a field layout, so the same rendering can be replayed
 * later with only a composer. Construction just stores the twenty values. Invoking runs
 * FieldLayouts.render with them, the composer passed as the first argument and two recomputed flag
 * words, and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentUpdateLambda implements Function2 {
    public final ColorsSpec colors;
    public final ShapesSpec shapes;
    public final long timestamp;
    public final TextStyleSpec textStyle;
    public final float elevation;
    public final String label;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean selected;
    public final LeadingIconSpec leadingIcon;
    public final TrailingIconSpec trailingIcon;
    public final SupportingTextSpec supportingText;
    public final IndicatorSpec indicator;
    public final Function2 content;
    public final Function2 actions;
    public final FieldStateSpec state;
    public final InteractionSpec interaction;
    public final ModifierSpec modifier;
    public final int flags;
    public final int extraFlags;

    public ContentUpdateLambda(ColorsSpec colors, ShapesSpec shapes, long timestamp, TextStyleSpec textStyle, float elevation, String label, boolean enabled, boolean readOnly, boolean selected, LeadingIconSpec leadingIcon, TrailingIconSpec trailingIcon, SupportingTextSpec supportingText, IndicatorSpec indicator, Function2 content, Function2 actions, FieldStateSpec state, InteractionSpec interaction, ModifierSpec modifier, int flags, int extraFlags) {
        this.colors = colors;
        this.shapes = shapes;
        this.timestamp = timestamp;
        this.textStyle = textStyle;
        this.elevation = elevation;
        this.label = label;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.selected = selected;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingText = supportingText;
        this.indicator = indicator;
        this.content = content;
        this.actions = actions;
        this.state = state;
        this.interaction = interaction;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        // The lowest bit is forced on before ChangedFlags.update, so stored flags of 6 become 7
        // while 7 stays 7.
        int mixedFlags = ChangedFlags.update(this.flags | 1);
        // The extra flags go through ChangedFlags.update without that bit being set.
        int mixedExtraFlags = ChangedFlags.update(this.extraFlags);
        // Arguments go in the order they were captured, followed by the composer and the two
        // derived flag words.
        FieldLayouts.render(this.colors, this.shapes, this.timestamp, this.textStyle, this.elevation, this.label, this.enabled, this.readOnly, this.selected, this.leadingIcon, this.trailingIcon, this.supportingText, this.indicator, this.content, this.actions, this.state, this.interaction, this.modifier, composer, mixedFlags, mixedExtraFlags);
        return Unit.INSTANCE;
    }
}
