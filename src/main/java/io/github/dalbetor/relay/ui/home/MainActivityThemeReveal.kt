/*
 * Moves the current theme mode and UI-kit style to the targets in themeState, using a reveal
 * animation when one starts. A style-only change requests the reveal with no origin, while a mode
 * change passes the recorded center. Each branch that changes something sets the values either in
 * the animation callback or directly when animateThemeChange returns false.
 */
package io.github.dalbetor.relay.ui.home

import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import io.github.dalbetor.uikit.theme.ThemeRevealState

internal class MainActivityThemeReveal(
    private val themeRevealState: ThemeRevealState,
    private val view: View,
    private val themeState: State<ThemeChangeState>,
    private val currentThemeMode: MutableIntState,
    private val currentUiKitStyle: MutableIntState
) {
    suspend fun run() {
        if (themeState.value.mode == currentThemeMode.value) {
            if (themeState.value.uiKitStyle == currentUiKitStyle.value) {
                // Both already match, so these assignments leave the values unchanged.
                currentThemeMode.value = themeState.value.mode
                currentUiKitStyle.value = themeState.value.uiKitStyle
                return
            }

            val started = themeRevealState.animateThemeChange(view) {
                currentUiKitStyle.value = themeState.value.uiKitStyle
            }
            // Without this fallback, a refused animation would leave the old style applied.
            if (!started) {
                currentUiKitStyle.value = themeState.value.uiKitStyle
            }
            return
        }

        // A negative coordinate means no reveal origin was recorded.
        val centerOffset = if (
            themeState.value.centerX >= 0f && themeState.value.centerY >= 0f
        ) {
            // For example, a centerX of -1f falls to Offset.Unspecified instead.
            Offset(themeState.value.centerX, themeState.value.centerY)
        } else {
            Offset.Unspecified
        }
        val started = themeRevealState.animateThemeChange(view, centerOffset) {
            currentThemeMode.value = themeState.value.mode
            currentUiKitStyle.value = themeState.value.uiKitStyle
        }
        // Both values must be applied here, because the callback never runs when nothing started.
        if (!started) {
            currentThemeMode.value = themeState.value.mode
            currentUiKitStyle.value = themeState.value.uiKitStyle
        }
    }
}
