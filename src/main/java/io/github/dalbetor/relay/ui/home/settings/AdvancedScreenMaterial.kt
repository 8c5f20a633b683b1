/*
 * Wraps a content lambda in a Material scaffold with a glass-styled top bar. One glass scope is
 * shared: the bar samples it, and the content box records into it when backdrop blur is on. With
 * blur off, the bar gets an opaque chrome color and the content is not recorded.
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
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/** Material counterpart of AdvancedScreenMiuix: the same glass top bar over the content. */
@Composable
internal fun AdvancedScreenMaterial(
    title: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same scope must reach both the bar's sample modifier and the content recorder, so it is
    // remembered once here.
    val topBarScope = rememberUiKitGlassTopBar()
    // This one flag decides both the bar's transparent color and whether content is recorded,
    // which keeps the two in step.
    val useBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // The bar takes only status-bar insets. The content insets keep just the horizontal sides of
    // the system bars and the display cutout.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
                windowInsets = WindowInsets.statusBars,
                containerColor = if (useBackdrop) Color.Transparent else chromeSurfaceColor(),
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
            // Only the top padding is forwarded and the horizontal insets the scaffold computed
            // are dropped. The body then adds its own top padding to this value.
            content(PaddingValues(top = padding.calculateTopPadding()))
        }
    }
}
