/*
 * Builds a rule-list screen on a Material 3 Scaffold with a top bar holding a back button, an add
 * button, and a content area, and lets the list scroll back to its first item. The same
 * topBarScope is handed to the top bar's glass-sample modifier and, when blur is on, to the
 * content box's recorder, so both sides must use that one remembered scope. The caller's listState
 * is shared by the double-tap strip over the bar and by ScrollToTopFAB, so both scroll the list
 * the caller renders.
 */
package io.github.dalbetor.relay.ui.rule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Scaffold
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import io.github.dalbetor.uikit.surface.AppFloatingActionButton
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

@Composable
fun RuleListScreenMaterial(
    title: String,
    onBack: () -> Unit,
    onAdd: () -> Unit,
    addLabel: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    val topBarScope = rememberUiKitGlassTopBar()
    // This one flag sets both the bar's transparent container and whether the content recorder is
    // attached, so the two always agree.
    val isBlurEnabled = LocalUiKitSurfaceBlur.current.usesBackdrop
    val coroutineScope = rememberCoroutineScope()
    // The overlay needs this value to sit below the status bar, because AppTopBar applies the
    // statusBars insets only to its own layout.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            topBarContent(topBarScope, isBlurEnabled, title, onBack, coroutineScope, listState, statusBarTop)
        },
        floatingActionButton = {
            floatingActionButton(addLabel, onAdd)
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        listContent(isBlurEnabled, topBarScope, content, listState, padding)
    }
}

@Composable
private fun topBarContent(
    topBarScope: UiKitGlassTopBarScope,
    isBlurEnabled: Boolean,
    title: String,
    onBack: () -> Unit,
    coroutineScope: CoroutineScope,
    listState: LazyListState,
    statusBarTop: Dp,
) {
    Box {
        AppTopBar(
            title = title,
            modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
            navigationIcon = { AppIconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
            windowInsets = WindowInsets.statusBars,
            containerColor = if (isBlurEnabled) Color.Transparent else chromeSurfaceColor(),
        )
        // The strip leaves 72dp free at the start for the back icon and 112dp at the end. On a
        // 400dp-wide bar it spans 216dp and is 64dp tall.
        DoubleTapToTopOverlay(
            { launchScrollToTop(coroutineScope, listState) },
            Modifier
                .align(Alignment.TopStart)
                .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                .fillMaxWidth()
                .height(64.dp),
        )
    }
}

/**
 * animateScrollToItem suspends, so it runs in the composition's scope, which is cancelled when the
 * screen leaves composition.
 */
private fun launchScrollToTop(
    coroutineScope: CoroutineScope,
    listState: LazyListState,
) {
    coroutineScope.launch { listState.animateScrollToItem(0) }
}

@Composable
private fun floatingActionButton(
    addLabel: String,
    onAdd: () -> Unit,
) {
    // navigationBarsPadding keeps the button above the navigation bar, because the Scaffold's
    // insets are zeroed. The extra 56dp raises it further.
    AppFloatingActionButton(
        onAdd,
        Icons.Filled.Add,
        addLabel,
        Modifier
            .navigationBarsPadding()
            .padding(bottom = 56.dp),
    )
}

@Composable
private fun listContent(
    isBlurEnabled: Boolean,
    topBarScope: UiKitGlassTopBarScope,
    content: @Composable (PaddingValues) -> Unit,
    listState: LazyListState,
    padding: PaddingValues,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .then(if (isBlurEnabled) topBarScope.contentRecorder() else Modifier),
    ) {
        // Only the top padding is forwarded, and Scaffold's bottom and side padding are dropped,
        // so content must handle its own bottom inset.
        content(PaddingValues(top = padding.calculateTopPadding()))
        ScrollToTopFAB(listState, yOffset = 96.dp)
    }
}
