/*
 * Adds the Miuix scroll-end haptic to a modifier only when enabled and the current UiKit style is
 * Miuix; otherwise returns the modifier unchanged.
 */
package io.github.dalbetor.uikit.scroll

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.utils.scrollEndHaptic

@Composable
fun uiKitScrollEndHaptic(
    modifier: Modifier,
    enabled: Boolean = true,
): Modifier {
    if (!enabled) return modifier
    // Read from the composition, so a style change recomposes and adds or drops the haptic.
    return if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        modifier.scrollEndHaptic()
    } else {
        modifier
    }
}
