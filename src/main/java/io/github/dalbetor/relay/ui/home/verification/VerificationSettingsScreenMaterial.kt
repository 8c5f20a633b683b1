/*
 * Lays out a Material screen for verification settings, with a top bar that has a back button, a
 * snackbar host and a content slot. One glass top bar state is remembered in the entry composable
 * and shared by two parts: the top bar samples it, and the content box records into it when the
 * current surface blur setting uses a backdrop. With a backdrop, the bar is transparent; without
 * one, it takes the chrome surface color. Each slot handles its own system-bar insets instead of
 * leaving that to the scaffold.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

@Composable
fun VerificationSettingsScreenMaterial(
    title: String,
    onBack: () -> Unit,
    snackbarState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit
) {
    // The same instance goes to the bar's sampling modifier and to the content's recorder.
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // With zero content insets, the padding passed to the content reflects only the slot sizes.
    // Status bars are handled by the top bar, and navigation bars by the snackbar host.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            renderAppTopBar(glassTopBar, usesBackdrop, title, onBack)
        },
        snackbarHost = {
            renderSnackbarHost(snackbarState)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        renderScreenContent(usesBackdrop, glassTopBar, paddingValues, content)
    }
}

@Composable
private fun renderBackButton(onBack: () -> Unit) {
    AppIconButton(onClick = onBack) {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = null
        )
    }
}

@Composable
private fun renderAppTopBar(
    glassTopBar: UiKitGlassTopBarScope,
    usesBackdrop: Boolean,
    title: String,
    onBack: () -> Unit
) {
    AppTopBar(
        title = title,
        modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
        navigationIcon = {
            renderBackButton(onBack)
        },
        windowInsets = WindowInsets.statusBars,
        containerColor = if (usesBackdrop) {
            // Transparent so the recorded backdrop can show behind the bar.
            Color.Transparent
        } else {
            chromeSurfaceColor()
        }
    )
}

@Composable
private fun renderSnackbarHost(state: AppSnackbarHostState) {
    AppSnackbarHost(
        state = state,
        modifier = Modifier.navigationBarsPadding()
    )
}

@Composable
private fun renderScreenContent(
    usesBackdrop: Boolean,
    glassTopBar: UiKitGlassTopBarScope,
    paddingValues: PaddingValues,
    content: @Composable (PaddingValues) -> Unit
) {
    // The recorder is attached only when a backdrop is used. Otherwise a plain Modifier leaves the
    // box unchanged.
    val backdropModifier = if (usesBackdrop) {
        glassTopBar.contentRecorder()
    } else {
        Modifier
    }

    // The recorder comes after fillMaxSize, so it applies to the full-size box.
    Box(
        modifier = Modifier.fillMaxSize().then(backdropModifier)
    ) {
        // Only the top padding of the scaffold is passed on to the content.
        content(PaddingValues(top = paddingValues.calculateTopPadding()))
    }
}

/**
 * Uses the filled arrow with a localized back label, unlike renderBackButton's outlined icon,
 * which has no description.
 */
@Composable
internal fun renderBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.action_back),
    )
}
