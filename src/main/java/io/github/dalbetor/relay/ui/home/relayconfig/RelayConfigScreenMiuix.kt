/*
 * Builds the relay settings screen frame: a top bar with a back button, a snackbar host and a
 * content slot. One remembered glass top-bar scope links the bar's sample modifier to the content
 * box's recorder modifier. The current surface blur setting decides whether that link is active
 * and whether the bar is transparent. The content slot is given only the scaffold's top padding.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold

/**
 * Callers get PaddingValues with only the top set, so bottom and navigation bar spacing is theirs
 * to handle; only the snackbar host adds navigation bar padding here.
 */
@Composable
fun RelayConfigScreenMiuix(
    title: String,
    onNavigateBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same scope instance must reach both the top bar's sample modifier and the content box's
    // recorder, so it is remembered once here.
    val topBarScope = rememberUiKitGlassTopBar()
    // Both the transparent container color and the content recorder read this one value, so they
    // turn on and off together.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // The top bar applies status bar insets itself, and content insets keep only the left and
    // right sides of system bars and cutout.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
                navigationIcon = {
                    AppIconButton(onClick = onNavigateBack) {
                        // The auto-mirrored arrow flips to point right in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        snackbarHost = {
            AppSnackbarHost(
                state = snackbarState,
                modifier = Modifier.navigationBarsPadding(),
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { padding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) topBarScope.contentRecorder() else Modifier),
        ) {
            // Only the top inset is forwarded; horizontal insets are applied by the scaffold.
            content(PaddingValues(top = padding.calculateTopPadding()))
        }
    }
}

/**
 * Preview with empty content, a no-op back action and a fresh snackbar state.
 */
@MagiskMultiPreview
@Composable
private fun RelayConfigScreenMiuixPreview() {
    RelayConfigScreenMiuix(
        title = "Sample",
        onNavigateBack = {},
        snackbarState = AppSnackbarHostState(),
        content = {},
    )
}
