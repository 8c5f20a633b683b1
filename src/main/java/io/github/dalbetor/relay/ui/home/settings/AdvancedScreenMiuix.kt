/*
 * Wraps caller content in a Miuix scaffold whose top bar has a glass style. The scope from
 * rememberUiKitGlassTopBar is shared: the top bar is sampled through uiKitSurfaceGlassSample, and
 * the content box gets contentRecorder from the same scope. The blur setting decides two things:
 * whether the bar is transparent and whether the content is recorded. Without a backdrop, the bar
 * uses the opaque chrome color and the content box gets no extra modifier.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.basic.Text

@Composable
internal fun AdvancedScreenMiuix(
    title: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    val topBarScope = rememberUiKitGlassTopBar()
    // Read once so that bar transparency and content recording follow the same flag and cannot
    // disagree.
    val useBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // The top bar takes the status-bar inset itself. The content insets keep only the horizontal
    // sides of the system bars and display cutout, so the scaffold's padding mainly carries the
    // top bar height.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.then(Modifier.uiKitSurfaceGlassSample(topBarScope)),
                windowInsets = WindowInsets.statusBars,
                containerColor =
                    if (useBackdrop) {
                        Color.Transparent
                    } else {
                        chromeSurfaceColor()
                    },
            )
        },
        contentWindowInsets =
            WindowInsets.systemBars
                .union(WindowInsets.displayCutout)
                .only(WindowInsetsSides.Horizontal),
    ) { padding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .then(if (useBackdrop) topBarScope.contentRecorder() else Modifier),
        ) {
            // Only the top inset is forwarded; the content handles the rest itself.
            content(PaddingValues(top = padding.calculateTopPadding()))
        }
    }
}

/**
 * Renders the screen with a fixed title and a single text line as content.
 */
@MagiskMultiPreview
@Composable
private fun AdvancedScreenMiuixPreview() {
    AdvancedScreenMiuix(title = "Sample") {
        Text(text = "Preview")
    }
}
