/*
 * Chooses how translucent surfaces render. UiKitSurfaceBlurRoot picks a tier from the enabled flag
 * and the API level. It records a layer backdrop only for the Backdrop tier and passes the
 * resulting state to its content through LocalUiKitSurfaceBlur. Surfaces can then call
 * staticSurfaceAlpha to adjust their alpha for that tier.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import android.os.Build
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

public val LocalUiKitSurfaceBlur: ProvidableCompositionLocal<UiKitSurfaceBlurState> = compositionLocalOf {
    UiKitSurfaceBlurState.Disabled
}

@Composable
public fun UiKitSurfaceBlurRoot(
    enabled: Boolean,
    backgroundColor: Color,
    content: @Composable () -> Unit
) {
    // The shader path needs API 33, and the check is remembered because the SDK level cannot
    // change while the app runs.
    val shaderSupported = remember { Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
    val tier = resolveSurfaceBlurTier(enabled = enabled, shaderSupported = shaderSupported)
    val contentBackdrop = if (tier == UiKitSurfaceBlurTier.Backdrop) {
        rememberLayerBackdrop {
            // Fill with the background color, then draw the content on top.
            drawRect(backgroundColor)
            drawContent()
        }
    } else {
        null
    }
    // Keyed on all three inputs, so readers of the local get a new state object only when one of
    // them changes.
    val state = remember(enabled, tier, contentBackdrop) {
        UiKitSurfaceBlurState(
            enabled,
            tier,
            contentBackdrop
        )
    }
    CompositionLocalProvider(LocalUiKitSurfaceBlur provides state) {
        content()
    }
}

/**
 * A disabled flag wins over shader support, and a device without shader support falls back to the
 * static tier.
 */
public fun resolveSurfaceBlurTier(
    enabled: Boolean,
    shaderSupported: Boolean
): UiKitSurfaceBlurTier = when {
    !enabled -> UiKitSurfaceBlurTier.Disabled
    shaderSupported -> UiKitSurfaceBlurTier.Backdrop
    else -> UiKitSurfaceBlurTier.StaticFallback
}

/**
 * For example, a requested alpha of 0.95 becomes 0.78 under Backdrop, and 0.5 becomes 0.88 under
 * StaticFallback. Disabled returns the requested value unchanged.
 */
internal fun UiKitSurfaceBlurState.staticSurfaceAlpha(defaultAlpha: Float): Float = when (tier) {
    UiKitSurfaceBlurTier.Disabled -> defaultAlpha
    UiKitSurfaceBlurTier.StaticFallback -> defaultAlpha.coerceAtLeast(minimumValue = STATIC_FALLBACK_MIN_ALPHA)
    UiKitSurfaceBlurTier.Backdrop -> defaultAlpha.coerceAtMost(maximumValue = BACKDROP_MAX_ALPHA)
}

private const val BACKDROP_MAX_ALPHA = 0.78f

private const val STATIC_FALLBACK_MIN_ALPHA = 0.88f
