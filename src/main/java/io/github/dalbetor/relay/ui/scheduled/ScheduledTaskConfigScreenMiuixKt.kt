/*
 * Lays out a scheduled-task configuration screen on a Miuix Scaffold and provides a preview of it.
 * One glass top bar object from rememberUiKitGlassTopBar is shared between two places: the bar's
 * modifier samples it, and the content Box records into it through contentRecorder when the
 * surface blur setting uses a backdrop. The Scaffold's inner padding reaches the caller's content
 * with only its start, top and end values. The snackbar host pads itself clear of the navigation
 * bar instead.
 */
package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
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
import top.yukonga.miuix.kmp.basic.Text

/**
 * Config screen with back and confirm buttons in a glass top bar, a snackbar kept above the
 * navigation bar, and content that gets the top and horizontal padding.
 */
@Composable
internal fun ScheduledTaskConfigScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onAction: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same instance must reach both the top bar modifier and the content recorder below, so it
    // is held here rather than created inside either slot.
    val miuixTopBar = rememberUiKitGlassTopBar()
    // Read once from the composition local so that the bar colour and the content recorder branch
    // on the same value. When it is false, nothing is recorded and the bar gets the opaque chrome
    // colour.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // Content window insets keep only the horizontal sides of the system bars and display cutout,
    // so a side cutout in landscape widens start or end padding. Vertical system insets are
    // handled by the bar's statusBars insets and the snackbar's navigationBarsPadding.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(miuixTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Rounded.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    AppIconButton(onClick = onAction) {
                        Icon(imageVector = Icons.Rounded.Check, contentDescription = null)
                    }
                },
                windowInsets = WindowInsets.statusBars,
                // With a backdrop blur the bar stays see-through so the recorded content shows behind it
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        snackbarHost = {
            AppSnackbarHost(snackbarState, Modifier.navigationBarsPadding())
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize()
                .then(if (usesBackdrop) miuixTopBar.contentRecorder() else Modifier),
        ) {
            // The top and horizontal insets are forwarded to the content
            val layoutDirection = LocalLayoutDirection.current
            // Bottom stays at zero, so content that must clear the navigation bar has to pad
            // itself. Start and end are resolved against the current layout direction, so in
            // right-to-left layouts start carries the right-hand inset.
            content(
                PaddingValues(
                    start = innerPadding.calculateStartPadding(layoutDirection),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(layoutDirection),
                ),
            )
        }
    }
}

@MagiskMultiPreview
@Composable
private fun ScheduledTaskConfigScreenMiuixPreview() {
    // Uses no-op callbacks, a fresh snackbar state and a single text line, so the bar, the insets
    // and the blur branch can be checked without real data.
    ScheduledTaskConfigScreenMiuix(
        title = "Sample",
        onBack = {},
        onAction = {},
        snackbarState = AppSnackbarHostState(),
    ) {
        Text(text = "preview")
    }
}
