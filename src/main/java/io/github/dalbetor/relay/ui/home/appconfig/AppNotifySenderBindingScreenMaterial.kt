/*
 * Builds a full-screen Material3 Scaffold whose top bar shows the title, a back arrow that calls
 * onBack and a text button that calls onAction, then hands the body area to content. One glass
 * top-bar object links the bar and the body. The bar always samples it. When the blur setting uses
 * a backdrop, the content Box also records into it and the bar goes transparent. Otherwise the bar
 * takes chromeSurfaceColor() and the Box adds no recorder.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/**
 * Callers receive a PaddingValues with only top padding set, so any bottom or side spacing has to
 * be handled inside content itself.
 */
@Composable
fun AppNotifySenderBindingScreenMaterial(
    title: String,
    onBack: () -> Unit,
    onAction: () -> Unit,
    actionText: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The top bar's sample modifier and the content recorder below both refer to this single
    // instance, and that shared object is what ties them together.
    val glassTopBar = rememberUiKitGlassTopBar()
    // This flag is read once and used in two places, for the bar colour and for whether the Box
    // adds the recorder, so a transparent bar always comes with a recording body.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // With zero content insets, innerPadding adds no system-bar space of its own. Its top value
    // then reflects the top bar, which already covers the status bar through its own windowInsets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    TextButton(onClick = onAction) {
                        Text(text = actionText)
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().then(
                if (usesBackdrop) glassTopBar.contentRecorder() else Modifier,
            ),
        ) {
            // Only the top bar's height is passed on to the content.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
