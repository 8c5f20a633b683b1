/*
 * Wraps the keep-alive forward settings page in a Material 3 Scaffold with a titled top bar, a
 * back button and a snackbar host kept above the navigation bar. The caller's content receives
 * only the top bar's height as padding. A single remembered glass top-bar object is shared by the
 * bar's sample modifier and the content Box's recorder. The surface-blur setting picks whether the
 * bar is transparent with recorded content or solid with none.
 */
package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun ForwardKeepAliveScreenMaterial(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit
) {
    val glassTopBarScope = rememberUiKitGlassTopBar()
    val surfaceBlur = LocalUiKitSurfaceBlur.current
    // True makes the top bar transparent and adds the recorder to the content Box; false gives the
    // bar chromeSurfaceColor and the Box no extra modifier.
    val usesBackdrop = surfaceBlur.usesBackdrop
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBarScope),
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                windowInsets = WindowInsets.statusBars,
                navigationIcon = {
                    AppIconButton(
                        onClick = onBack,
                        icon = { renderBackIcon() }
                    )
                }
            )
        },
        snackbarHost = {
            AppSnackbarHost(
                state = snackbarState,
                modifier = Modifier.navigationBarsPadding(),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) glassTopBarScope.contentRecorder() else Modifier)
        ) {
            // Because contentWindowInsets is zero, innerPadding's top is just the bar height with
            // its status bar inset; bottom and side values are dropped, so content reaches the
            // screen's bottom edge.
            content(
                PaddingValues(top = innerPadding.calculateTopPadding())
            )
        }
    }
}

@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back)
    )
}
