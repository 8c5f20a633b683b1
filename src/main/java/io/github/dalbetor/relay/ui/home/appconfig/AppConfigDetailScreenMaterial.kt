/*
 * Frames the detail page in Material 3: a Scaffold whose top bar shows the title and a back button
 * that calls onBack, with the caller's content filling the area below. One glass top-bar object is
 * created here and handed to both the bar, as its sample modifier, and the content box, as its
 * recorder, so both sides work on the same instance. Whether the backdrop is used is read from
 * LocalUiKitSurfaceBlur on every composition. When it is, the bar turns transparent and the
 * recorder wraps the content. The content only ever receives a top inset, never side or bottom
 * ones.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/** Material 3 frame of the app detail page: top bar with back, content below it. */
@Composable
fun AppConfigDetailScreenMaterial(
    title: String,
    onBack: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    // When false, the bar gets the solid chrome color and the content box gets no extra modifier.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        // The back label comes from resources, so the button is announced by
                        // accessibility services.
                        AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier)) {
            // Only the top of the Scaffold's inner padding is forwarded, which clears the top bar.
            // Because contentWindowInsets is zero, no system-bar insets are added on the other
            // sides, so content must handle the bottom and side insets itself.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
