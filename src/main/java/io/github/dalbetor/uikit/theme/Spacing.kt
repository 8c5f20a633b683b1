/*
 * Defines a set of spacing steps in dp and publishes it, along with a layout scale, through
 * composition locals. Any subtree can provide its own value to override either one, and readers
 * with no provider above them get the defaults.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public data class Spacing(
    val extraSmall: Dp = 4.dp,
    val small: Dp = 8.dp,
    val medium: Dp = 12.dp,
    val large: Dp = 16.dp,
    val extraLarge: Dp = 24.dp,
    val superLarge: Dp = 32.dp
) {
    /**
     * Multiplies every step by the same factor, so 1.5f turns small from 8.dp into 12.dp, and 0f
     * turns every step into 0.dp.
     */
    public fun scaled(factor: Float): Spacing = copy(
        extraSmall = extraSmall * factor,
        small = small * factor,
        medium = medium * factor,
        large = large * factor,
        extraLarge = extraLarge * factor,
        superLarge = superLarge * factor
    )
}

/**
 * A new value provided here recomposes only the composables that read it.
 */
public val LocalSpacing: ProvidableCompositionLocal<Spacing> = compositionLocalOf {
    Spacing()
}

/**
 * Standard applies wherever no ancestor provides a scale.
 */
public val LocalUiKitLayoutScale: ProvidableCompositionLocal<UiKitLayoutScale> = compositionLocalOf {
    UiKitLayoutScale.Standard
}
