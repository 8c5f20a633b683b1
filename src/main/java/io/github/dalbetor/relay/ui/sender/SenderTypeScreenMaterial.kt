/*
 * Sets up a full-screen screen shell with a top bar holding the title and a back button that calls
 * onBack, then hands the content lambda its top padding. One glass top-bar state is shared by the
 * bar, which is the sampled surface, and the content box, which carries its recorder. Whether the
 * glass path is active is read from LocalUiKitSurfaceBlur.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun SenderTypeScreenMaterial(
    title: String,
    onBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    // When the backdrop is on, the bar's container colour is Unspecified and the content box gets
    // contentRecorder(). Otherwise the bar uses chromeSurfaceColor() and the box gets a plain
    // Modifier.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // With contentWindowInsets set to zero, the Scaffold's top padding comes from the top bar's
    // height, which already includes the status bar inset.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
                containerColor = if (usesBackdrop) Color.Unspecified else chromeSurfaceColor(),
                windowInsets = WindowInsets.statusBars
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Box(
            modifier = Modifier.fillMaxSize().then(
                if (usesBackdrop) glassTopBar.contentRecorder() else Modifier
            )
        ) {
            // Only the top inset is passed on to the content.
            content(PaddingValues(top = paddingValues.calculateTopPadding()))
        }
    }
}
