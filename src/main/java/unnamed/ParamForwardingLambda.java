/*
 * Holds the arguments for SwitchComposables.render and passes them to it when invoked with a
 * composer; the second invoke argument is ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ParamForwardingLambda implements Function2 {
    public final boolean $enabled;
    public final Modifier2 $modifier;
    public final boolean $checked;
    public final int $$changed;
    public final byte $$default;
    public final Function1 $onCheckedChange;
    public final SwitchColors $colors;

    public ParamForwardingLambda(boolean enabled, Function1 onCheckedChange, Modifier2 modifier, SwitchColors colors, boolean checked, int changed, int defaults) {
        $enabled = enabled;
        $onCheckedChange = onCheckedChange;
        $modifier = modifier;
        $colors = colors;
        $checked = checked;
        $$changed = changed;
        // Only the lowest 8 bits of defaults are kept. For example, 256 becomes 0 and 255 becomes
        // -1.
        this.$$default = (byte) defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // Bit 0 is set on the stored mask before TrUtils.updateChangedFlags.
        int changedFlags = TrUtils.updateChangedFlags($$changed | 1);
        SwitchComposables.render($enabled, $onCheckedChange, $modifier, $colors, $checked, currentComposer, changedFlags, $$default);
        return Unit.INSTANCE;
    }
}
