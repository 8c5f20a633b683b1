/*
 * Builds a full-screen Material 3 page with a back-arrow top bar, a snackbar host and
 * caller-supplied content. One remembered glass state links the top bar and the content area. When
 * the theme's surface blur uses a backdrop, the content box is recorded and the transparent top
 * bar samples it. Otherwise the top bar gets an opaque chrome color and nothing is recorded.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun RemoteAgentScreenMaterial(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // One state object is shared by the top bar's sample modifier and the content box's recorder,
    // so both sides must read this same instance.
    val glassTopBarState = rememberUiKitGlassTopBar()
    // This single flag drives two choices, the top bar color and whether the content is recorded,
    // so both choices always agree.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // Content window insets are zero, so the scaffold's inner padding carries only the space taken
    // by its bars, such as the top bar height, and no system-bar insets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBarState),
                navigationIcon = {
                    AppIconButton(
                        onClick = onBack,
                    ) {
                        // The auto-mirrored arrow flips direction in right-to-left layouts.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) {
                    // Transparent so the recorded content drawn behind the bar shows through the
                    // glass effect.
                    Color.Transparent
                } else {
                    // With no backdrop there is nothing to sample, so the bar needs a solid color
                    // to cover content scrolling under it.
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
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(
                        if (usesBackdrop) {
                            // The recorder wraps the whole content box, giving the top bar's
                            // sample modifier the pixels it draws behind itself.
                            glassTopBarState.contentRecorder()
                        } else {
                            // A plain Modifier leaves the content unrecorded when blur has no
                            // backdrop.
                            Modifier
                        },
                    ),
            ) {
                // Only the top padding of the scaffold is handed to the content.
                content(PaddingValues(top = innerPadding.calculateTopPadding()))
            }
        },
    )
}
