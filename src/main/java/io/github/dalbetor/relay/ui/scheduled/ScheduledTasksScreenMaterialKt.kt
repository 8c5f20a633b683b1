/*
 * Builds a Material-style screen with a top bar, an add button and caller-supplied content. The
 * caller owns the LazyListState: double-tapping the title area scrolls it back to item 0, and it
 * is also handed to ScrollToTopFAB. A single topBarState is shared, since the bar is sampled with
 * uiKitSurfaceGlassSample(topBarState). When LocalUiKitSurfaceBlur reports usesBackdrop, the
 * content box also gets topBarState.contentRecorder() and the bar's fill becomes transparent.
 */
package io.github.dalbetor.relay.ui.scheduled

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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.surface.AppFloatingActionButton
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import kotlinx.coroutines.launch

/**
 * The content lambda receives only top padding, which it must apply itself. fabLabel is used only
 * as the add button's content description.
 */
@Composable
internal fun ScheduledTasksScreenMaterial(
    title: String,
    onNavigateBack: () -> Unit,
    onAdd: () -> Unit,
    fabLabel: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    val topBarState = rememberUiKitGlassTopBar()
    val useBlurBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()
    // The overlay is a Box sibling of AppTopBar, so it does not get the bar's status-bar insets
    // and needs this value to sit below the status bar.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // With contentWindowInsets set to zero, innerPadding reflects only the top bar and the FAB
    // slot, not system bars.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box(modifier = Modifier) {
                // The overlay is drawn after this bar in the same Box, so it lies on top of it. On
                // a 400dp-wide bar, the 72dp start and 112dp end padding leave it 216dp wide and
                // 64dp tall.
                AppTopBar(
                    title = title,
                    modifier = Modifier.uiKitSurfaceGlassSample(topBarState),
                    navigationIcon = {
                        AppIconButton(
                            onClick = onNavigateBack,
                            icon = { Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) },
                        )
                    },
                    windowInsets = WindowInsets.statusBars,
                    containerColor =
                        if (useBlurBackdrop) {
                            // With a backdrop, the bar keeps no fill of its own.
                            Color.Transparent
                        } else {
                            chromeSurfaceColor()
                        },
                )

                // Double-tap area over the title, between the navigation icon and the actions
                DoubleTapToTopOverlay(
                    onDoubleTap = {
                        scope.launch {
                            // animateScrollToItem suspends, so it runs in the composition-bound
                            // scope. Leaving the screen cancels the animation.
                            listState.animateScrollToItem(0)
                        }
                    },
                    modifier =
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                            .fillMaxWidth()
                            .height(64.dp),
                )
            }
        },
        floatingActionButton = {
            AppFloatingActionButton(
                onClick = onAdd,
                icon = Icons.Default.Add,
                contentDescription = fabLabel,
                modifier =
                    Modifier
                        .navigationBarsPadding()
                        .padding(bottom = 56.dp),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        val contentRecorderModifier = if (useBlurBackdrop) topBarState.contentRecorder() else Modifier
        // The recorder is applied to the whole content box only when blur uses a backdrop.
        // Otherwise Modifier adds nothing.
        Box(modifier = Modifier.fillMaxSize().then(contentRecorderModifier)) {
            // Only the top inset is passed on to the content
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
            // Declared after content, so it is drawn above the list.
            ScrollToTopFAB(
                listState = listState,
                yOffset = 96.dp,
            )
        }
    }
}
