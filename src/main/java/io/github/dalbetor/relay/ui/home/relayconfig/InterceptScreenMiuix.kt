/*
 * Builds a Miuix Scaffold screen with a title-only top bar, a snackbar host and caller-supplied
 * content. One glass top bar scope and the blur setting's usesBackdrop flag are read once and
 * handed to both the bar and the content box, which keeps the two in step. With a backdrop, the
 * content box is wrapped in the scope's recorder and the bar is transparent over its sample
 * modifier. Without one, the bar uses the chrome surface color and nothing is recorded.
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
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Scaffold

@Composable
fun InterceptScreenMiuix(
    title: String,
    snackbarHostState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // This single scope is passed to both the top bar's sample modifier and the content's
    // recorder, so both must come from this same call.
    val glassTopBarScope = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    Scaffold(
        topBar = {
            interceptScreenTopBarContent(
                scope = glassTopBarScope,
                usesBackdrop = usesBackdrop,
                title = title,
            )
        },
        snackbarHost = { appSnackbarHostContent(snackbarHostState) },
        contentWindowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
    ) { padding ->
        interceptScreenContentBox(
            usesBackdrop = usesBackdrop,
            scope = glassTopBarScope,
            content = content,
            padding = padding,
        )
    }
}

@Composable
private fun interceptScreenTopBarContent(
    scope: UiKitGlassTopBarScope,
    usesBackdrop: Boolean,
    title: String,
) {
    // The container is transparent in backdrop mode so what the sample modifier draws shows
    // through; otherwise it is an opaque chrome color.
    AppTopBar(
        title = title,
        modifier = Modifier.uiKitSurfaceGlassSample(scope),
        windowInsets = WindowInsets.statusBars,
        containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
    )
}

@Composable
private fun appSnackbarHostContent(snackbarHostState: AppSnackbarHostState) {
    // navigationBarsPadding lifts snackbars above the navigation bar.
    AppSnackbarHost(
        state = snackbarHostState,
        modifier = Modifier.navigationBarsPadding(),
    )
}

@Composable
private fun interceptScreenContentBox(
    usesBackdrop: Boolean,
    scope: UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    padding: PaddingValues,
) {
    // Recording is added only in backdrop mode; otherwise the bare Modifier leaves the box
    // unchanged.
    val captureModifier = if (usesBackdrop) Modifier.then(scope.contentRecorder()) else Modifier
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(captureModifier),
    ) {
        // The Scaffold padding is passed on whole here, unlike the Material screen, which keeps
        // only the top value.
        content(padding)
    }
}

@MagiskMultiPreview
@Composable
private fun InterceptScreenMiuixPreview() {
    // Preview with an empty content lambda and a fresh snackbar state.
    InterceptScreenMiuix(
        title = "Sample",
        snackbarHostState = AppSnackbarHostState(),
    ) { }
}
