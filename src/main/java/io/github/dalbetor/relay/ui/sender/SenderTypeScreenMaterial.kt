package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import unnamed.ColorPanel
import unnamed.ComposeContentColors
import unnamed.ContentPadding
import unnamed.ModifierCompanion
import unnamed.SizeModifiers
import unnamed.bindOverlay
import unnamed.paddingOf

/**
 * Screen shell with a top bar whose back button calls onBack; content is drawn inside a full-size
 * box.
 */
@Composable
fun SenderTypeScreenMaterial(
    title: String,
    onBack: () -> Unit,
    content: @Composable (ContentPadding) -> Unit
) {
    // One remembered instance serves both the bar's sample modifier and the content box's
    // recorder, so both see the same glass state across recompositions.
    val glassTopBar = rememberUiKitGlassTopBar()
    // Drives the bar colour and the content modifier together: with a backdrop the bar stays
    // uncoloured and content is recorded, otherwise the bar gets chromeSurfaceColor.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    ColorPanel(
        SizeModifiers.fullSize,
        {
            AppTopBar(
                title = title,
                modifier = ModifierCompanion.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onBack) {
                        renderBackIcon("Back")
                    }
                },
                containerColor = if (usesBackdrop) Color.Unspecified else chromeSurfaceColor(),
                windowInsets = bindOverlay().topBarInsets
            )
        },
        contentWindowInsets = ComposeContentColors()
    ) { paddingValues ->
        Box(
            modifier = SizeModifiers.fullSize.then(
                if (usesBackdrop) glassTopBar.contentRecorder() else ModifierCompanion
            )
        ) {
            // Only the top inset is passed on to the content.
            content(paddingOf(top = paddingValues.topPadding()))
        }
    }
}
