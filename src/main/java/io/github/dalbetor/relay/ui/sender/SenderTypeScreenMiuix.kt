/*
 * Sets up a full-screen screen shell built on the Miuix Scaffold with a top bar holding the title
 * and a back button that calls onBack. It pairs a remembered glass top-bar state with the blur
 * setting from LocalUiKitSurfaceBlur. When the backdrop is used, the bar goes transparent and the
 * content box records through the same state. The content lambda receives the top padding plus the
 * horizontal system and cutout insets, resolved for the current layout direction.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.icon.MiuixIcons
import top.yukonga.miuix.kmp.icon.icons.useful.Back
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun SenderTypeScreenMiuix(
    title: String,
    onBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    // This one flag picks both the bar's container colour and whether the content box carries
    // contentRecorder(). Both therefore switch between the glass and plain looks together.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Content insets join the system bars and the display cutout, horizontal sides only.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onBack) {
                        Icon(MiuixIcons.Useful.Back, "Back")
                    }
                },
                containerColor = if (usesBackdrop) Color.Unspecified else chromeSurfaceColor(),
                windowInsets = WindowInsets.statusBars
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal)
    ) { paddingValues ->
        Box(
            modifier = Modifier.fillMaxSize().then(
                if (usesBackdrop) glassTopBar.contentRecorder() else Modifier
            )
        ) {
            // The top and horizontal insets are passed on to the content.
            val layoutDirection = LocalLayoutDirection.current
            // Start and end are resolved with the current layout direction and put back as start
            // and end, so the same physical sides stay padded in RTL layouts too. Bottom is left
            // at zero because the content insets keep horizontal sides only and there is no bottom
            // bar.
            content(
                PaddingValues(
                    start = paddingValues.calculateStartPadding(layoutDirection),
                    top = paddingValues.calculateTopPadding(),
                    end = paddingValues.calculateEndPadding(layoutDirection),
                ),
            )
        }
    }
}

@MagiskMultiPreview
@Composable
private fun SenderTypeScreenMiuixPreview() {
    // The preview uses a fixed title, a back action that does nothing and an empty content box, so
    // only the shell is drawn.
    SenderTypeScreenMiuix(
        title = "Sample",
        onBack = {}
    ) {
        // A filling Box gives the content area a size, so the preview lays out the whole screen.
        Box(Modifier.fillMaxSize())
    }
}
