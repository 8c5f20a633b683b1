/*
 * Helpers that let an activity draw edge to edge and keep the system bars readable over its
 * content. applyEdgeToEdge is called on the activity to let content extend under the bars.
 * UpdateSystemBars then sets the bar icon contrast from inside composition for the current theme.
 * SystemBarsScrim paints the theme background over the strips the bars cover, at alpha levels the
 * caller chooses, so content under the bars is dimmed or hidden.
 */
package io.github.dalbetor.uikit.theme

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/** Draws the activity behind the status and navigation bars. */
fun ComponentActivity.applyEdgeToEdge() {
    enableEdgeToEdge()
}

/** Makes the system bar icons dark on a light theme and light on a dark one. */
@Composable
fun UpdateSystemBars(darkTheme: Boolean) {
    val view = LocalView.current
    // In edit mode (layout preview) there is no real window to configure, so nothing is done.
    if (view.isInEditMode) return
    // Only a context that is itself an Activity gives a window; for any other context the icon
    // contrast is left as it is.
    val activity = view.context as? Activity ?: return
    // SideEffect runs after every successful composition, so the window flags follow each change
    // of darkTheme rather than being set once.
    SideEffect {
        val controller = WindowCompat.getInsetsController(activity.window, view)
        // A light appearance means dark icons, so darkTheme = false sets both flags true and the
        // icons turn dark.
        controller.isAppearanceLightStatusBars = !darkTheme
        controller.isAppearanceLightNavigationBars = !darkTheme
    }
}

/** Tints the areas under the status bar and the navigation bar with the background colour. */
@Composable
fun SystemBarsScrim(statusBarAlpha: Float = 1f, navigationBarAlpha: Float = 1f) {
    val color = appColor(AppColorRole.Background)
    Box(modifier = Modifier.fillMaxSize()) {
        // Each strip is as tall as its bar's inset, and that height is zero when the bar takes no
        // space.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .fillMaxWidth()
                .windowInsetsTopHeight(WindowInsets.statusBars)
                .background(color.copy(alpha = color.alpha * statusBarAlpha)),
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .windowInsetsBottomHeight(WindowInsets.navigationBars)
                .background(color.copy(alpha = color.alpha * navigationBarAlpha)),
        )
    }
}
