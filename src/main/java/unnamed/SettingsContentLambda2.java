/*
 * Stores every argument of one SettingsContent.render call and replays them when invoked with a
 * composer. The incoming changed value is only null-checked; the stored flag words are used
 * instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda2 implements Function2 {
    public final Modifier2 modifier;
    public final Function0 onClick;
    public final boolean enabled;
    public final ComposableLambda3 content;
    public final TextStyle textStyle;
    /**
     * The color is a packed long and is passed through unchanged.
     */
    public final long color;
    public final LayoutScope layoutScope;
    public final ColorSet colorSet;
    public final TypographySet typographySet;
    public final ModifierSource modifierSource;
    public final SpacingArrangement spacing;
    public final PaddingValues padding;
    /**
     * changed and changed1 are the flag words from the original call; these, not the invoke
     * argument, reach render.
     */
    public final int changed;
    public final int changed1;

    public SettingsContentLambda2(Modifier2 modifier, Function0 onClick, boolean enabled, ComposableLambda3 content, TextStyle textStyle, long color, LayoutScope layoutScope, ColorSet colorSet, TypographySet typographySet, ModifierSource modifierSource, SpacingArrangement spacing, PaddingValues padding, int changed, int changed1) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.content = content;
        this.textStyle = textStyle;
        this.color = color;
        this.layoutScope = layoutScope;
        this.colorSet = colorSet;
        this.typographySet = typographySet;
        this.modifierSource = modifierSource;
        this.spacing = spacing;
        this.padding = padding;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 of the first flag word is forced on before both words pass through mixBits; e.g. a
        // captured 6 becomes 7 before mixing, while changed1 is mixed as is.
        SettingsContent.render(this.modifier, this.onClick, this.enabled, this.content, this.textStyle, this.color, this.layoutScope, this.colorSet, this.typographySet, this.modifierSource, this.spacing, this.padding, composer, WorkDatabaseUtils.mixBits(this.changed | 1), WorkDatabaseUtils.mixBits(this.changed1));
        return Unit.INSTANCE;
    }
}
