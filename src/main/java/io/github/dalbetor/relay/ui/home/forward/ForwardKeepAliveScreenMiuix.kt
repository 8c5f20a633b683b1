/*
 * Lays out the keep-alive forward settings page with the Miuix Scaffold, mirroring the Material
 * variant: a titled top bar with a back button, a snackbar host above the navigation bar, and a
 * full-size Box for the caller's content. The remembered glass top-bar object ties the bar's
 * sample modifier to the Box's recorder, used only when the surface-blur setting asks for a
 * backdrop. A preview renders the layout with sample values.
 */
package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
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
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Scaffold as MiuixScaffold
import top.yukonga.miuix.kmp.basic.Text

@Composable
fun ForwardKeepAliveScreenMiuix(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit
) {
    val microBackdrop = rememberUiKitGlassTopBar()
    val surfaceBlur = LocalUiKitSurfaceBlur.current
    val usesBackdrop = surfaceBlur.usesBackdrop
    // Unlike the Material variant, content insets here are the horizontal parts of the system bars
    // and display cutout, yet only the top of innerPadding reaches the content, so those side
    // insets are not applied to it.
    MiuixScaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(microBackdrop),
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
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) microBackdrop.contentRecorder() else Modifier)
        ) {
            // The top value is the bar height including the status bar inset, letting the first
            // row start below the bar.
            content(
                PaddingValues(top = innerPadding.calculateTopPadding())
            )
        }
    }
}

@MagiskMultiPreview
@Composable
private fun ForwardKeepAliveScreenMiuixPreview() {
    // A fresh snackbar state and empty content show only the top bar titled "Sample" with its back
    // button.
    ForwardKeepAliveScreenMiuix(
        title = "Sample",
        onBack = {},
        snackbarState = AppSnackbarHostState(),
        content = { }
    )
}

@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back)
    )
}

@Composable
private fun ColumnScope.renderPreview() {
    // Shows a fixed "Preview" label; the ColumnScope receiver limits calls to column content.
    Text("Preview")
}
