/*
 * Blur tiers, of which usesBackdrop accepts only Backdrop.
 */
package io.github.dalbetor.uikit.theme

enum class UiKitSurfaceBlurTier {
    Disabled,
    StaticFallback,
    Backdrop,
}
