/*
 * Lays out the per-app forward-filter page in the Material 3 style: a Scaffold whose top bar shows
 * the app label with a back button, a snackbar host lifted above the navigation bar, and a
 * full-size Box. That Box holds the caller's content plus a scroll-to-top button bound to the
 * caller's list state. One remembered glass top-bar object links the top bar and the content Box,
 * and the surface-blur setting decides whether that link is used.
 */
package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/**
 * Material 3 counterpart of AppForwardFilterScreenMiuix: the app's label in the top bar, a
 * snackbar host, and the content with only the top bar's height as padding.
 */
@Composable
fun AppForwardFilterScreenMaterial(
    appLabel: String,
    onBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Remembered so the same object reaches both the top bar's sample modifier and the content
    // Box's recorder across recompositions.
    val glassTopBar = rememberUiKitGlassTopBar()
    // When true, the top bar is transparent and the Box records its content through glassTopBar;
    // when false, the bar takes the solid chrome color and the Box gets no extra modifier.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                appLabel,
                Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = { AppIconButton(onClick = onBack) { renderBackIcon() } },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        snackbarHost = { AppSnackbarHost(snackbarHostState, Modifier.navigationBarsPadding()) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier)) {
            // Zero content insets mean innerPadding carries only the top bar's height, including
            // its status bar inset; only that top value is forwarded, so the list starts below the
            // bar while its bottom runs under the navigation bar.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
            ScrollToTopFAB(listState = listState)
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
