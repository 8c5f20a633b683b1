/*
 * Lays out a screen with a top bar (back button and title), a caller-supplied body and a
 * scroll-to-top button. CloudBackupScreenMiuix reads the glass top-bar state, the blur setting, a
 * coroutine scope and the status bar height once. It then hands them to topBarContent and
 * screenContent, so both halves work from the same values. When backdrop blur is on, one topBar
 * object gives the bar its modifier and the body its contentRecorder modifier, and the bar's
 * container turns transparent. The double-tap overlay and the FAB both drive the caller's
 * LazyListState.
 */
package io.github.dalbetor.relay.ui.backup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.icon.MiuixIcons

@Composable
fun CloudBackupScreenMiuix(
    title: String,
    onBack: () -> Unit,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same topBar instance must reach both the bar and the body, since it supplies the bar's
    // modifier and, with blur on, the body's recorder modifier.
    val topBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()
    // Measured here so the double-tap overlay can start below the status bar, matching the bar's
    // own WindowInsets.statusBars.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // The content insets are limited to horizontal sides: system bars combined with the display
    // cutout, so side cutouts still pad the body while the top is left to the Scaffold.
    Scaffold(
        topBar = {
            topBarContent(topBar, usesBackdrop, title, scope, listState, statusBarTop, onBack)
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        screenContent(usesBackdrop, topBar, content, listState, innerPadding)
    }
}

@Composable
private fun topBarContent(
    topBar: UiKitGlassTopBarScope,
    usesBackdrop: Boolean,
    title: String,
    scope: CoroutineScope,
    listState: LazyListState,
    statusBarTop: Dp,
    onBack: () -> Unit,
) {
    Box {
        val topModifier = Modifier.uiKitSurfaceGlassSample(topBar)
        // With a backdrop the bar gets no fill of its own, so the glass effect is not covered by
        // an opaque color.
        val topContainer = if (usesBackdrop) Color.Transparent else chromeSurfaceColor()
        AppTopBar(
            title = title,
            modifier = topModifier,
            navigationIcon = { appIconAction(onBack) },
            windowInsets = WindowInsets.statusBars,
            containerColor = topContainer,
        )
        // The tap strip is 64dp tall and starts at the bottom of the status bar. It is inset 72dp
        // from the start and 112dp from the end, which leaves the back button and the end of the
        // bar free of the overlay.
        DoubleTapToTopOverlay(
            scrollToTopAction(scope, listState),
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                .fillMaxWidth()
                .height(64.dp),
        )
    }
}

@Composable
private fun screenContent(
    usesBackdrop: Boolean,
    topBar: UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    listState: LazyListState,
    innerPadding: PaddingValues,
) {
    // Without a backdrop, then(Modifier) adds nothing, so the body is not recorded.
    val surfaceModifier = Modifier.fillMaxSize().then(
        if (usesBackdrop) {
            topBar.contentRecorder()
        } else {
            Modifier
        },
    )
    Box(
        modifier = surfaceModifier,
    ) {
        // Content receives the top and horizontal padding of the scaffold.
        val layoutDirection = LocalLayoutDirection.current
        // Bottom padding is not passed and defaults to 0.dp, so the body handles its own bottom
        // inset.
        content(
            PaddingValues(
                start = innerPadding.calculateStartPadding(layoutDirection),
                top = innerPadding.calculateTopPadding(),
                end = innerPadding.calculateEndPadding(layoutDirection),
            ),
        )
        // Placed after the content in the Box so it draws on top of it.
        ScrollToTopFAB(
            listState = listState,
        )
    }
}

@Composable
private fun appIconAction(onBack: () -> Unit) {
    AppIconButton(
        onClick = onBack,
    ) {
        Icon(
            imageVector = MiuixIcons.Back,
            contentDescription = null,
            modifier = Modifier
                .size(21.dp)
                .graphicsLayer {
                    // A 180-degree turn about the vertical axis mirrors the back icon
                    // horizontally.
                    rotationY = 180f
                },
        )
    }
}

/**
 * Each call of the returned lambda launches a new coroutine that jumps to item 0 without
 * animation. The coroutine belongs to the screen's composition scope, so a pending scroll ends
 * when the screen leaves composition.
 */
private fun scrollToTopAction(
    scope: CoroutineScope,
    listState: LazyListState,
): () -> Unit {
    return {
        scope.launch {
            listState.scrollToItem(0)
        }
    }
}

/**
 * Renders the screen with a fixed title, a no-op back action and a single text line as the body.
 */
@MagiskMultiPreview
@Composable
private fun CloudBackupScreenMiuixPreview() {
    CloudBackupScreenMiuix(
        title = "Sample",
        onBack = {},
        listState = rememberLazyListState(),
        content = {
            androidx.compose.material3.Text(text = "Body Content")
        },
    )
}
