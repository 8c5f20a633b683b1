/*
 * Builds the scheduled reminder screen with the Miuix Scaffold: a top bar with a Miuix back icon,
 * a snackbar host padded above the navigation bar, and caller content in a full-size Box. One
 * glass top-bar scope serves two places: the bar's sample modifier, and a content recorder. The
 * recorder is applied only when the ambient blur uses a backdrop, and in that case the bar
 * container is transparent. Horizontal system bar and display cutout insets are handed to the
 * scaffold, while the content lambda receives only the top padding. A multi-preview renders the
 * screen with a fresh snackbar state and empty content.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.icon.MiuixIcons
import top.yukonga.miuix.kmp.icon.extended.Back

/**
 * Unlike the Material variant, horizontal insets from system bars and the display cutout are
 * passed as the scaffold's content insets. The content lambda still receives only a top padding
 * value.
 */
@Composable
fun ScheduledReminderScreenMiuix(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // This single instance is given both to the bar's sample modifier and to the content Box
    // recorder.
    val topBarGlassScope = rememberUiKitGlassTopBar()
    // The container color and the recorder branch both read this value, so the transparent bar and
    // the recording always go together.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(topBarGlassScope),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        // The icon has no content description of its own. The surrounding button
                        // calls onBack on click.
                        Icon(
                            MiuixIcons.Back,
                            contentDescription = null,
                        )
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) {
                    // Transparent only when content is being recorded for the glass bar to sample.
                    Color.Transparent
                } else {
                    chromeSurfaceColor()
                },
            )
        },
        snackbarHost = {
            AppSnackbarHost(snackbarState, Modifier.navigationBarsPadding())
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
        content = { paddingValues ->
            Box(
                modifier = Modifier.fillMaxSize().then(
                    if (usesBackdrop) {
                        // Wraps the content so the shared scope records what is drawn in this Box.
                        topBarGlassScope.contentRecorder()
                    } else {
                        // Nothing is recorded here, which matches the opaque chromeSurfaceColor
                        // bar.
                        Modifier
                    }
                ),
            ) {
                // Only the top inset of the scaffold is handed on to the content
                content(PaddingValues(top = paddingValues.calculateTopPadding()))
            }
        },
    )
}

/**
 * Renders the screen under each configuration of the preview annotation, with a new
 * AppSnackbarHostState, a no-op back action and empty content.
 */
@MagiskMultiPreview
@Composable
private fun ScheduledReminderScreenMiuixPreview() {
    ScheduledReminderScreenMiuix(
        title = "Sample",
        onBack = { },
        snackbarState = AppSnackbarHostState(),
        content = { },
    )
}

/**
 * Shows only the literal text "Preview".
 */
private val MiuixPreview: @Composable ColumnScope.() -> Unit = {
    Text("Preview")
}

// Back navigation icon content
private val BackIcon: @Composable () -> Unit = {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back)
    )
}
