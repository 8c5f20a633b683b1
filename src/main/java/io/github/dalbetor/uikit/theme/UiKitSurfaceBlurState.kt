/*
 * Surface blur settings plus a derived check for whether a live backdrop can be drawn.
 */
package io.github.dalbetor.uikit.theme

import com.kyant.backdrop.backdrops.LayerBackdrop

data class UiKitSurfaceBlurState(
    val enabled: Boolean,
    val tier: UiKitSurfaceBlurTier,
    val backdrop: LayerBackdrop?,
) {
    /**
     * True only when enabled, the tier is Backdrop and a backdrop exists, so StaticFallback or a
     * null backdrop yields false.
     */
    val usesBackdrop: Boolean
        get() = enabled && tier == UiKitSurfaceBlurTier.Backdrop && backdrop != null

    companion object {
        val Disabled = UiKitSurfaceBlurState(
            enabled = false,
            tier = UiKitSurfaceBlurTier.Disabled,
            backdrop = null,
        )
    }
}
