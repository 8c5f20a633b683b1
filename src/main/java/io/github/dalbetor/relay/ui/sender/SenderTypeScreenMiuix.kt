package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import unnamed.CombinedInsets
import unnamed.ContentPadding
import unnamed.LimitedInsets
import unnamed.ModifierCompanion
import unnamed.ScaffoldContent
import unnamed.SizeModifiers
import unnamed.bindOverlay
import unnamed.paddingOf

/**
 * Same layout as SenderTypeScreenMaterial, built on ScaffoldContent, with content insets taken
 * from the overlay.
 */
@Composable
fun SenderTypeScreenMiuix(
    title: String,
    onBack: () -> Unit,
    content: @Composable (ContentPadding) -> Unit
) {
    // Shared by the bar's sample modifier and the content recorder, so both must use this single
    // remembered instance.
    val glassTopBar = rememberUiKitGlassTopBar()
    // Decides both the bar colour and whether content is recorded; the two branches must change
    // together.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Content insets join the overlay's content and extra content insets, then pass through
    // LimitedInsets with 15.
    ScaffoldContent(
        topBar = {
            AppTopBar(
                title = title,
                modifier = ModifierCompanion.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onBack) {
                        renderBackIconMiuix("Back")
                    }
                },
                containerColor = if (usesBackdrop) Color.Unspecified else chromeSurfaceColor(),
                windowInsets = bindOverlay().topBarInsets
            )
        },
        contentWindowInsets = LimitedInsets(
            CombinedInsets(bindOverlay().contentInsets, bindOverlay().extraContentInsets),
            15
        )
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

/**
 * Preview with a sample title, a no-op back action and the shared preview body.
 */
@MagiskMultiPreview
@Composable
private fun SenderTypeScreenMiuixPreview() {
    SenderTypeScreenMiuix(
        title = "Sample",
        onBack = {}
    ) {
        io.github.dalbetor.uikit.preview.RenderPreviewBody()
    }
}
