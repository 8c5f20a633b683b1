/*
 * Lays out the blacklist hit page as a Material scaffold whose top bar holds back, clear and
 * records buttons above caller-supplied content. One glass top bar state is shared: the bar
 * samples it, and with backdrop blur the content box records into it. One list state drives both a
 * double-tap overlay on the bar and a scroll-to-top button over the content. The bar handles the
 * status bar inset itself, so the scaffold reports none and the content receives only top padding.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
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

/**
 * Material UI variant for Blacklist Hit List page.
 */
@Composable
fun BlacklistHitListScreenMaterial(
    title: String,
    onBack: () -> Unit,
    clearList: () -> Unit,
    onOpenRecords: () -> Unit,
    showClearAction: Boolean,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit
) {
    val surfaceState = rememberUiKitGlassTopBar()
    val useBackdropBlur = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()
    // The status bar height pushes the double-tap overlay below the status bar instead of over it.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Zero content insets stop the scaffold from adding system bar padding; the top bar applies
    // the statusBars insets itself.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopBarContent(
                glassTopBar = surfaceState,
                usesBackdrop = useBackdropBlur,
                title = title,
                scope = scope,
                listState = listState,
                topPadding = topPadding,
                onBack = onBack,
                clearList = clearList,
                showClearAction = showClearAction,
                onOpenRecords = onOpenRecords
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        ScrollToTopFabContent(
            usesBackdrop = useBackdropBlur,
            glassTopBar = surfaceState,
            content = content,
            listState = listState,
            innerPadding = innerPadding
        )
    }
}

@Composable
private fun TopBarContent(
    glassTopBar: UiKitGlassTopBarScope,
    usesBackdrop: Boolean,
    title: String,
    scope: CoroutineScope,
    listState: LazyListState,
    topPadding: Dp,
    onBack: () -> Unit,
    clearList: () -> Unit,
    showClearAction: Boolean,
    onOpenRecords: () -> Unit
) {
    // The sampling modifier is applied whether or not backdrop blur is on; only the container
    // color depends on that setting.
    val backdropTopBarModifier = Modifier.uiKitSurfaceGlassSample(glassTopBar)
    // With a backdrop blur the bar stays transparent so the glass sample shows through.
    val topBarContainerColor = if (usesBackdrop) {
        Color.Transparent
    } else {
        chromeSurfaceColor()
    }
    Box(contentAlignment = Alignment.TopCenter) {
        AppTopBar(
            title = title,
            modifier = backdropTopBarModifier,
            navigationIcon = {
                BackNavigationButton(onBack)
            },
            actions = {
                AppBarActions(
                    clearList = clearList,
                    showClearAction = showClearAction,
                    onOpenRecords = onOpenRecords
                )
            },
            windowInsets = WindowInsets.statusBars,
            containerColor = topBarContainerColor
        )
        // Keyed on scope and listState, so the same callback instance survives recomposition until
        // either of them changes.
        val onDoubleTap = remember(scope, listState) { scrollToTop(scope, listState) }
        // The side paddings keep the overlay off the navigation icon at the start and the two
        // action buttons at the end, so taps there still reach those buttons; the overlay covers a
        // 64dp strip just below the status bar.
        DoubleTapToTopOverlay(
            onDoubleTap = onDoubleTap,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(start = 72.dp, top = topPadding, end = 112.dp)
                .fillMaxWidth()
                .height(64.dp)
        )
    }
}

@Composable
private fun BackNavigationButton(onBack: () -> Unit) {
    AppIconButton(onClick = onBack) {
        composeBackIcon()
    }
}

@Composable
private fun AppBarActions(
    clearList: () -> Unit,
    showClearAction: Boolean,
    onOpenRecords: () -> Unit
) {
    // When showClearAction is false, the clear button stays visible but disabled rather than being
    // removed.
    AppIconButton(onClick = clearList, enabled = showClearAction) {
        composeClearRecordsIcon()
    }
    AppIconButton(onClick = onOpenRecords) {
        composeRecordsIcon()
    }
}

/**
 * Each call of the returned callback launches a new coroutine in scope that animates the list to
 * index 0; a scope from rememberCoroutineScope is cancelled when it leaves composition, which
 * stops any running scroll.
 */
private fun scrollToTop(scope: CoroutineScope, listState: LazyListState): () -> Unit {
    return {
        scope.launch {
            listState.animateScrollToItem(0)
        }
    }
}

@Composable
private fun ScrollToTopFabContent(
    usesBackdrop: Boolean,
    glassTopBar: UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    listState: LazyListState,
    innerPadding: PaddingValues
) {
    // Content is recorded into the shared glass state only with backdrop blur; otherwise the plain
    // Modifier adds nothing to the chain.
    val topBarModeReactiveSource = if (usesBackdrop) {
        glassTopBar.contentRecorder()
    } else {
        Modifier
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(topBarModeReactiveSource),
        contentAlignment = Alignment.TopCenter
    ) {
        // Only the top inner padding is passed on, so content clears the top bar but still draws
        // to the bottom and side edges.
        content(PaddingValues(top = innerPadding.calculateTopPadding()))
        // Placed after content in the Box, so the button draws above the list.
        ScrollToTopFAB(listState)
    }
}
