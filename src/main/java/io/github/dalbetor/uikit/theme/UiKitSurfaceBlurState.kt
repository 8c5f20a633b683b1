package io.github.dalbetor.uikit.theme

import unnamed.BackdropLayerNode

data class UiKitSurfaceBlurState(
    val enabled: Boolean,
    val tier: UiKitSurfaceBlurTier,
    val backdrop: BackdropLayerNode?,
) {
    /**
     * Backdrop tier with no node, or with enabled false, does not count as using the backdrop.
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
