/*
 * Builds the app forward filter screen as a Miuix scaffold with a glass top bar, a back button, a
 * snackbar host and a scroll-to-top button over caller-supplied list content. The public entry
 * point gathers the shared pieces (one glass top-bar scope, the blur flag, a coroutine scope and
 * the status-bar height) and hands them to private render helpers. The caller's LazyListState is
 * shared by the double-tap overlay and the floating button, so both scroll the same list. When
 * backdrop blur is on, the top bar turns transparent and the content box gets the scope's recorder
 * modifier.
 */
package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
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
import top.yukonga.miuix.kmp.basic.Scaffold

@Composable
fun AppForwardFilterScreenMiuix(
    appLabel: String,
    onBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same scope object goes to both the top bar modifier and the content recorder, so the two
    // must come from this one call.
    val topBarScrollBehavior = rememberUiKitGlassTopBar()
    val isBlur = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()
    // Measured once here so the double-tap overlay can sit below the status bar rather than over
    // it.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Only horizontal system-bar and cutout insets go into innerPadding; the top bar handles
    // status bars itself and the snackbar adds its own navigation bar padding.
    Scaffold(
        topBar = {
            renderTopBarWithOverlay(topBarScrollBehavior, isBlur, appLabel, scope, listState, statusBarTop, onBack)
        },
        snackbarHost = { renderSnackbarHost(snackbarHostState) },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        renderFilterContent(isBlur, topBarScrollBehavior, content, listState, innerPadding)
    }
}

@Composable
private fun renderTopBarWithOverlay(
    topBarScrollBehavior: UiKitGlassTopBarScope,
    isBlur: Boolean,
    appLabel: String,
    scope: CoroutineScope,
    listState: LazyListState,
    statusBarTop: Dp,
    onBack: () -> Unit,
) {
    Box {
        AppTopBar(
            appLabel,
            Modifier.uiKitSurfaceGlassSample(topBarScrollBehavior),
            { renderIconButton(onBack) },
            windowInsets = WindowInsets.statusBars,
            containerColor = if (isBlur) Color.Transparent else chromeSurfaceColor(),
        )
        // Double-tapping the title area scrolls the list back to the top.
        DoubleTapToTopOverlay(
            onDoubleTap = remember(scope, listState) { { scrollListToTop(scope, listState) } },
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                .fillMaxWidth()
                .height(64.dp),
        )
    }
}

@Composable
private fun renderIconButton(
    onBack: () -> Unit,
) {
    AppIconButton(onBack) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = null,
        )
    }
}

@Composable
private fun renderSnackbarHost(snackbarHostState: AppSnackbarHostState) {
    AppSnackbarHost(
        snackbarHostState,
        Modifier.navigationBarsPadding(),
    )
}

@Composable
private fun renderFilterContent(
    isBlur: Boolean,
    topBarScrollBehavior: UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    listState: LazyListState,
    innerPadding: PaddingValues,
) {
    // Without blur, plain Modifier leaves the content box unchanged.
    val sourceModifier = if (isBlur) topBarScrollBehavior.contentRecorder() else Modifier
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(sourceModifier),
    ) {
        // Only the top inner padding is forwarded; the horizontal insets in innerPadding are not
        // passed to content.
        content(PaddingValues(top = innerPadding.calculateTopPadding()))
        // Drawn after content inside the Box, so it is layered above the list.
        ScrollToTopFAB(
            listState = listState,
        )
    }
}

private fun scrollListToTop(
    scope: CoroutineScope,
    listState: LazyListState,
) {
    // The scroll runs in the composition's coroutine scope, which is cancelled when the screen
    // leaves composition, ending any unfinished animation.
    scope.launch { listState.animateScrollToItem(0) }
}

/**
 * Uses empty content and a no-op back action, so only the chrome renders.
 */
@MagiskMultiPreview
@Composable
private fun AppForwardFilterScreenMiuixPreview() {
    AppForwardFilterScreenMiuix(
        appLabel = "Sample",
        onBack = { },
        snackbarHostState = AppSnackbarHostState(),
        listState = rememberLazyListState(),
        content = {},
    )
}
