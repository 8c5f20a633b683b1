/*
 * Supplies one of three scroll measurements read from the source's shared state, picked by a byte
 * fixed at construction: 0 gives the current scroll offset, 1 the maximum scroll offset, and any
 * other value the viewport size minus the content padding.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class EdgeOffsetSupplier implements Function0 {
    public final byte variant;
    public final EdgeEffectSource source;

    public EdgeOffsetSupplier(EdgeEffectSource edgeEffectSource, byte b2) {
        this.variant = b2;
        this.source = edgeEffectSource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.source.state.scrollOffset();
            case 1:
                return this.source.state.maxScrollOffset();
            default:
                EdgeEffectSource edgeEffectSource = this.source;
                // The difference is cast to float, so a viewport of 800 with padding 40 yields
                // 760.0.
                return (float) (edgeEffectSource.state.viewportSize() - edgeEffectSource.state.contentPadding());
        }
    }
}
