/*
 * Frames the forward-filter list in a Miuix Scaffold whose top bar can show the content behind it
 * through a glass blur. One glass state links the bar, which samples it, to the content box, which
 * records into it. Recording happens only when the surface blur mode uses a backdrop; otherwise
 * the bar takes the chrome surface color and nothing is recorded. The top bar takes the status-bar
 * insets and carries the back button and a text add action. The snackbar host sits above the
 * navigation bar.
 */
package io.github.dalbetor.relay.ui.forwardfilter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import top.yukonga.miuix.kmp.basic.Scaffold

import top.yukonga.miuix.kmp.basic.TextButton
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
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/**
 * Miuix counterpart of ForwardFilterScreenScaffoldMaterial: the filter list's frame, with a back
 * button, an add action and a snackbar host. Content receives only top padding.
 */
@Composable
internal fun ForwardFilterScreenScaffoldMiuix(
    title: String,
    onBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    onAdd: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The top bar samples this glass state and the content recorder feeds it, so both must share
    // this one instance.
    val glassTopBar = rememberUiKitGlassTopBar()
    // Read from the composition local, so a change of blur mode recomposes the frame and switches
    // the bar color and the content recorder together.
    val blurMode = LocalUiKitSurfaceBlur.current
    // With a backdrop blur, the bar is transparent and the content is recorded so the bar's glass
    // sample has something to show.
    val usesBackdropForContent = blurMode.usesBackdrop

    // Zero content insets leave the top bar height as the only padding. The snackbar adds its own
    // navigation-bar padding instead.
    Scaffold(
        topBar = {
            val topBarColor = if (usesBackdropForContent) Color.Transparent else chromeSurfaceColor()
            AppTopBar(
                title,
                Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        // The auto-mirrored arrow flips in right-to-left layouts, and the back
                        // label string goes with it.
                        AppIcon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            stringResource(R.string.action_back),
                        )
                    }
                },
                actions = {
                    TextButton(text = stringResource(R.string.forward_filter_action_add), onClick = onAdd)
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = topBarColor,
            )
        },
        snackbarHost = { AppSnackbarHost(snackbarHostState, Modifier.navigationBarsPadding()) },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdropForContent) glassTopBar.contentRecorder() else Modifier),
        ) {
            // Only the top inset of the scaffold padding is handed to the content.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
