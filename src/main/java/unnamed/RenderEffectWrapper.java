/*
 * Wraps a platform RenderEffect as a PlatformEffect, and every call returns the instance it was
 * built with.
 */
package unnamed;

import android.graphics.RenderEffect;

public final class RenderEffectWrapper extends PlatformEffect {
    public final RenderEffect renderEffect;

    public RenderEffectWrapper(RenderEffect renderEffect) {
        this.renderEffect = renderEffect;
    }

    @Override // unnamed.PlatformEffect
    public RenderEffect renderEffect() {
        return this.renderEffect;
    }
}
