/*
 * Builds the Material frame for the scheduled-task configuration screen: a full-size Scaffold
 * whose top bar holds a back button, the title and a save button, plus a snackbar host and a
 * caller-supplied body. One glass top-bar scope from rememberUiKitGlassTopBar is shared by both
 * halves. The top bar samples it through uiKitSurfaceGlassSample. When the surface-blur setting
 * reports usesBackdrop, the body box records its drawing into it through contentRecorder and the
 * top bar's own container color is transparent. Otherwise nothing is recorded and the bar is
 * filled with chromeSurfaceColor().
 */
package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.res.stringResource

/**
 * Callers pass the title, the back and save callbacks, the snackbar state and a body lambda; the
 * body's PaddingValues carry only a top value.
 */
@Composable
internal fun ScheduledTaskConfigScreenMaterial(
    title: String,
    onNavigateBack: () -> Unit,
    onSave: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // This single instance must reach both topBarContent and contentBody, so that the bar samples
    // the same scope the body records into.
    val topBarScope = rememberUiKitGlassTopBar()
    // Read once here and passed to both helpers, so the bar's transparent color and the body's
    // recording modifier are switched by the same value.
    val backdropAvailable = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Insets are split between parts: the top bar takes the status bar through its windowInsets,
    // the snackbar host pads itself for the navigation bar, and the body gets only the top padding
    // the scaffold measures for the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { topBarContent(topBarScope, backdropAvailable, title, onNavigateBack, onSave) },
        snackbarHost = { snackbarSlot(snackbarHostState) },
        // The scaffold applies no insets of its own.
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { paddingValues ->
        contentBody(backdropAvailable, topBarScope, content, paddingValues)
    }
}

@Composable
private fun topBarTrailingIcon(
    onSave: () -> Unit,
) {
    // Save runs onSave straight from the icon button, with no confirmation step in this frame.
    AppIconButton(onClick = onSave, icon = { renderSaveIcon() })
}

@Composable
private fun topBarNavigationIcon(onNavigateBack: () -> Unit) {
    AppIconButton(onClick = onNavigateBack, icon = { renderBackIcon() })
}

@Composable
private fun topBarContent(
    topBarScope: io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope,
    backdropAvailable: Boolean,
    title: String,
    onNavigateBack: () -> Unit,
    onSave: () -> Unit,
) {
    // The bar reserves the status-bar height itself through windowInsets, because the scaffold is
    // given zero content insets.
    AppTopBar(
        title = title,
        modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
        navigationIcon = { topBarNavigationIcon(onNavigateBack) },
        actions = { topBarTrailingIcon(onSave) },
        windowInsets = WindowInsets.statusBars,
        containerColor = if (backdropAvailable) {
            androidx.compose.ui.graphics.Color.Transparent
        } else {
            chromeSurfaceColor()
        },
    )
}

@Composable
private fun contentBody(
    backdropAvailable: Boolean,
    topBarScope: io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    paddingValues: PaddingValues,
) {
    // Any bottom or side padding the scaffold reports is dropped; for example, a measured top of
    // 64dp and bottom of 48dp reach the content as top 64dp only.
    Box(
        modifier = Modifier.fillMaxSize().then(
            if (backdropAvailable) topBarScope.contentRecorder() else Modifier,
        ),
    ) {
        // Only the top bar's height is passed on to the content.
        content(PaddingValues(top = paddingValues.calculateTopPadding()))
    }
}

@Composable
private fun snackbarSlot(snackbarHostState: AppSnackbarHostState) {
    // Lifts the snackbar above the navigation bar, because the scaffold itself adds no insets.
    AppSnackbarHost(state = snackbarHostState, modifier = Modifier.navigationBarsPadding())
}

@Composable
private fun renderSaveIcon() {
    // The save icon's content description is the localized save string.
    AppIcon(imageVector = Icons.Default.Save, contentDescription = stringResource(R.string.save))
}

@Composable
private fun renderBackIcon() {
    // The back arrow is auto-mirrored, so it flips in right-to-left layouts, and its description
    // is the localized action_back string.
    AppIcon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
}
