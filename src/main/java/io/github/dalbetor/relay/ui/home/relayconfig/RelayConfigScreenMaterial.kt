/*
 * Builds the Material 3 relay config screen, a Scaffold with a back-arrow top bar, a snackbar host
 * and caller-supplied content. As in the Miuix screen, one glass top bar scope and the blur
 * setting's usesBackdrop flag are read once and shared. In backdrop mode the content box carries
 * the scope's recorder and the bar is transparent with the sample modifier; otherwise the bar uses
 * the chrome surface color. Content insets are zeroed, so the content receives only the top bar's
 * height and must handle the navigation bar itself.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun RelayConfigScreenMaterial(
    title: String,
    onBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    val glassTopBarScope = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            relayConfigTopBarContent(
                scope = glassTopBarScope,
                usesBackdrop = usesBackdrop,
                title = title,
                onBack = onBack,
            )
        },
        snackbarHost = { relayConfigSnackbarContent(snackbarHostState) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        relayConfigContentBox(
            usesBackdrop = usesBackdrop,
            scope = glassTopBarScope,
            content = content,
            padding = padding,
        )
    }
}

@Composable
private fun relayConfigContentBox(
    usesBackdrop: Boolean,
    scope: UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    padding: PaddingValues,
) {
    // Recording is added only in backdrop mode, which matches the transparent top bar below.
    val captureModifier = if (usesBackdrop) Modifier.then(scope.contentRecorder()) else Modifier
    // Start, end and bottom padding are dropped, so the content reaches the bottom edge of the
    // screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(captureModifier),
    ) {
        // Only the top bar's height is passed on to the content.
        content(PaddingValues(top = padding.calculateTopPadding()))
    }
}

@Composable
private fun relayConfigNavigationButton(onBack: () -> Unit) {
    // Each click calls onBack directly; the screen holds no back handling of its own.
    AppIconButton(onClick = onBack) {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

@Composable
private fun relayConfigTopBarContent(
    scope: UiKitGlassTopBarScope,
    usesBackdrop: Boolean,
    title: String,
    onBack: () -> Unit,
) {
    // The top bar takes the status bar insets itself, since the content insets were zeroed.
    AppTopBar(
        title = title,
        modifier = Modifier.uiKitSurfaceGlassSample(scope),
        navigationIcon = { relayConfigNavigationButton(onBack) },
        windowInsets = WindowInsets.statusBars,
        containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
    )
}

@Composable
private fun relayConfigSnackbarContent(snackbarHostState: AppSnackbarHostState) {
    // navigationBarsPadding keeps snackbars above the navigation bar, which the zeroed content
    // insets do not cover.
    AppSnackbarHost(
        state = snackbarHostState,
        modifier = Modifier.navigationBarsPadding(),
    )
}
