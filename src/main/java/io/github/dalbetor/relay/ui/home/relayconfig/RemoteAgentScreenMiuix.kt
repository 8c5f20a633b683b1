/*
 * Builds the same back-arrow page as the Material variant, but on the Miuix scaffold. The top bar,
 * snackbar host and content are passed to that scaffold. A single remembered glass state again
 * couples the top bar's sampling with recording of the content box, and only when the blur setting
 * uses a backdrop. The one difference is the inset policy. The scaffold is given the horizontal
 * sides of the system bars joined with the display cutout, instead of no insets at all. A preview
 * renders the screen with an empty body.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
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
import top.yukonga.miuix.kmp.basic.Scaffold

@Composable
fun RemoteAgentScreenMiuix(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Remembered across recompositions. Both the top bar modifier and the content recorder below
    // must use this one instance for the glass sampling to see the content.
    val glassTopBarState = rememberUiKitGlassTopBar()
    // Read from the theme's composition local. It selects a transparent bar plus recording when
    // true, and an opaque bar with no recording when false.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // The union of system bars and display cutout, limited to the horizontal sides, means left and
    // right come from whichever of the two is larger. Top and bottom system insets are not taken
    // from this setting.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBarState),
                navigationIcon = {
                    AppIconButton(
                        onClick = onBack,
                    ) {
                        // The arrow is auto-mirrored, so it points the other way in right-to-left
                        // layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) {
                    // Transparent so the blurred recorded content can appear behind the bar.
                    Color.Transparent
                } else {
                    // Opaque chrome color, used when there is no backdrop to show.
                    chromeSurfaceColor()
                },
            )
        },
        snackbarHost = {
            AppSnackbarHost(
                state = snackbarState,
                modifier = Modifier.fillMaxWidth(),
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (usesBackdrop) glassTopBarState.contentRecorder() else Modifier),
            ) {
                // Only the top padding of the scaffold is handed to the content.
                content(PaddingValues(top = innerPadding.calculateTopPadding()))
            }
        },
    )
}

/**
 * Preview of the screen with a sample title, a no-op back action, a fresh snackbar state and empty
 * content.
 */
@MagiskMultiPreview
@Composable
private fun RemoteAgentScreenMiuixPreview() {
    // A new AppSnackbarHostState is created directly here instead of being remembered. That is
    // enough for a static preview with no snackbars shown.
    RemoteAgentScreenMiuix(
        title = "Sample",
        onBack = { },
        snackbarState = AppSnackbarHostState(),
        content = {
        },
    )
}
