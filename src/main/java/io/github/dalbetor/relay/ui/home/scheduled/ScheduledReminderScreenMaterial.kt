/*
 * Lays out the scheduled reminder screen with a Material 3 Scaffold: a top bar with a back button,
 * a snackbar host and caller content. One glass top-bar scope serves two places: the bar's sample
 * modifier, and a recorder on the content Box. The recorder is applied only when the ambient
 * surface blur uses a backdrop, and the bar container is then transparent. Scaffold content insets
 * are zeroed, and the content lambda receives only the scaffold's top padding. BackIcon supplies
 * the arrow with a localized description.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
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
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/**
 * onBack runs when the back button is tapped. content is invoked once inside a full-size Box and
 * gets a PaddingValues with only a top value, so any bottom or side spacing is its own concern.
 */
@Composable
fun ScheduledReminderScreenMaterial(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same scope instance must reach both the bar's sample modifier and the content recorder
    // below.
    val topBarSurfaceScope = rememberUiKitGlassTopBar()
    // Both the bar color and the recorder branch read this one value, so they always switch
    // together.
    val isAmbientGlassSurface = LocalUiKitSurfaceBlur.current.usesBackdrop
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            // With a backdrop the glass sample shows through, otherwise the chrome surface is painted.
            val topBarColor = if (isAmbientGlassSurface) {
                Color.Transparent
            } else {
                chromeSurfaceColor()
            }
            AppTopBar(
                title,
                Modifier.uiKitSurfaceGlassSample(topBarSurfaceScope),
                {
                    // The arrow comes from BackIcon.
                    AppIconButton(onBack, icon = BackIcon)
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = topBarColor,
            )
        },
        snackbarHost = {
            AppSnackbarHost(
                snackbarState,
                Modifier.navigationBarsPadding(),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { innerPadding ->
            Box(
                Modifier.fillMaxSize()
                    .then(if (isAmbientGlassSurface) topBarSurfaceScope.contentRecorder() else Modifier),
            ) {
                // With zero content window insets, the top padding here reflects the top bar
                // alone. Bottom and side padding from the scaffold are not passed on.
                content(PaddingValues(top = innerPadding.calculateTopPadding()))
            }
        },
    )
}

// Back navigation icon content
private val BackIcon: @Composable () -> Unit = {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back)
    )
}
