/*
 * Builds a full-screen Material Scaffold with a titled top bar, a snackbar host and a centered
 * content box, then hands the Scaffold's inner padding to the caller's content. The theme's
 * surface blur setting picks between two top-bar modes: backdrop glass with a transparent bar, or
 * the solid chrome color.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun InterceptScreenMaterial(
    title: String,
    snackbarHostState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // One glass object is shared by the bar's sample modifier and the content's recorder modifier,
    // so they must come from this single remember call.
    val glass = rememberUiKitGlassTopBar()
    // When true, the top bar is transparent and the content box gets the recorder modifier; when
    // false, neither happens.
    val hazeEnabled = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Content insets leave out the top side because the top bar applies the status-bar insets, and
    // the snackbar adds its own navigation-bar padding.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glass),
                windowInsets = WindowInsets.statusBars,
                containerColor = if (hazeEnabled) Color.Transparent else chromeSurfaceColor(),
            )
        },
        snackbarHost = {
            AppSnackbarHost(
                state = snackbarHostState,
                modifier = Modifier.navigationBarsPadding(),
            )
        },
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (hazeEnabled) glass.contentRecorder() else Modifier),
            contentAlignment = Alignment.Center,
        ) {
            // The padding is passed on without being applied, so content must apply it or it draws
            // under the bar.
            content(padding)
        }
    }
}
