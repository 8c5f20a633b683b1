/*
 * Builds the Miuix frame for the scheduled-task list: a Miuix Scaffold with a glass top bar
 * holding back and title, a double-tap strip over the bar, an add floating button and a
 * scroll-to-top button over the body. Both scroll controls act on the caller's listState, which
 * must be the state the body's list uses. Scrolls started from the strip run in a coroutine scope
 * tied to this composition. The top bar samples the glass scope, and the body box records into it
 * only when usesBackdrop is set. The body receives start, top and end padding but never bottom.
 */
package io.github.dalbetor.relay.ui.scheduled

import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppFloatingActionButton
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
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
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.res.stringResource
import top.yukonga.miuix.kmp.basic.Text

/**
 * label is used only as the add button's content description.
 */
@Composable
fun ScheduledTasksScreenMiuix(
    title: String,
    onBackClick: () -> Unit,
    onAddClick: () -> Unit,
    label: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // The scope's coroutines are cancelled when this frame leaves composition, which stops any
    // scroll animation still running.
    val scrollScope = rememberCoroutineScope()
    // This pushes the double-tap strip below the status bar. Because padding comes before height,
    // a 24dp status bar gives a tap area from 24dp to 88dp, and the 72dp start and 112dp end
    // insets keep the back button and right-hand area outside it; on a 400dp-wide bar the strip is
    // 216dp wide.
    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Scaffold(
        topBar = {
            Box {
                // The bar takes the status-bar inset itself, since the scaffold's content insets
                // cover only horizontal sides.
                AppTopBar(
                    title = title,
                    modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                    containerColor = if (usesBackdrop) {
                        Color.Transparent
                    } else {
                        chromeSurfaceColor()
                    },
                    windowInsets = WindowInsets.statusBars,
                    navigationIcon = {
                        AppIconButton(onClick = onBackClick) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = null,
                            )
                        }
                    },
                )

                // Strip over the top bar that scrolls the list back to the top on double tap.
                DoubleTapToTopOverlay(
                    onDoubleTap = {
                        scrollScope.launch {
                            // animateScrollToItem suspends until the animation ends, which is why
                            // it is launched in scrollScope rather than called from the tap
                            // handler.
                            listState.animateScrollToItem(0)
                        }
                    },
                    modifier =
                        Modifier
                            .align(Alignment.TopStart)
                            .padding(start = 72.dp, top = statusBarTopPadding, end = 112.dp)
                            .fillMaxWidth()
                            .height(64.dp),
                )
            }
        },
        floatingActionButton = {
            AppFloatingActionButton(
                onClick = onAddClick,
                icon = Icons.Default.Add,
                contentDescription = label,
                modifier = Modifier.navigationBarsPadding().padding(bottom = 56.dp),
            )
        },
        contentWindowInsets =
            WindowInsets.systemBars
                .union(WindowInsets.displayCutout)
                .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier =
                Modifier
                    .fillMaxSize()
                    .then(
                        if (usesBackdrop) {
                            // Recording happens only with a backdrop, matching the transparent top
                            // bar; otherwise the body draws normally under an opaque bar.
                            glassTopBar.contentRecorder()
                        } else {
                            Modifier
                        },
                    ),
        ) {
            // The top and horizontal insets are forwarded to the content
            val layoutDirection = LocalLayoutDirection.current
            // Horizontal padding comes from system bars joined with the display cutout and is
            // resolved with the layout direction. For example, a 32dp cutout on the left arrives
            // as start padding in left-to-right layouts and as end padding in right-to-left ones.
            content(
                PaddingValues(
                    start = innerPadding.calculateStartPadding(layoutDirection),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(layoutDirection),
                ),
            )

            // Drawn after the content inside the same Box, so it sits above the list, offset 96dp,
            // and shares the listState that the double-tap strip scrolls.
            ScrollToTopFAB(
                listState,
                yOffset = 96.dp,
            )
        }
    }
}

/**
 * Previews the frame with fixed sample strings, no-op callbacks, a fresh list state and an empty
 * padded box as the body.
 */
@MagiskMultiPreview
@Composable
private fun ScheduledTasksScreenMiuixPreview() {
    ScheduledTasksScreenMiuix(
        title = "Sample",
        onBackClick = {},
        onAddClick = {},
        label = "Sample",
        listState = rememberLazyListState(),
    ) { padding ->
        Box(modifier = Modifier.padding(padding))
    }
}

/**
 * Draws the back arrow with the localized action_back description.
 */
@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * Needs a ColumnScope receiver in scope; the literal label stays the same in every locale.
 */
@Composable
private fun ColumnScope.renderPreview() {
    Text(text = "Preview")
}
