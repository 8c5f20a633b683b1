/*
 * Captures the arguments of a theme-reveal composable so it can be run again later as a
 * two-argument function of composer and change mask. The kind byte chooses the overlay, host or
 * layer variant.
 */
package unnamed;

import io.github.dalbetor.uikit.theme.ThemeRevealKt;
import io.github.dalbetor.uikit.theme.ThemeRevealState;

import kotlin.jvm.functions.Function2;

public final class ThemeRevealInvoker implements Function2 {
    public final byte kind;
    public final ThemeRevealState state;
    public final Modifier2 source;
    public final int offset;
    public final int size;

    public ThemeRevealInvoker(ThemeRevealState themeRevealState, Modifier2 modifier2, int i, int i2, byte b) {
        this.kind = b;
        this.state = themeRevealState;
        this.source = modifier2;
        this.offset = i;
        this.size = i2;
    }

    /**
     * The stored state, modifier, offset and size are passed unchanged, and only the composer and
     * the Integer mask come from the caller. Kind 0 picks revealOverlayRestart, kind 1
     * revealHostRestart, and anything else revealLayerRestart.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ThemeRevealKt.revealOverlayRestart(this.state, this.source, this.offset, this.size, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ThemeRevealKt.revealHostRestart(this.state, this.source, this.offset, this.size, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ThemeRevealKt.revealLayerRestart(this.state, this.source, this.offset, this.size, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
