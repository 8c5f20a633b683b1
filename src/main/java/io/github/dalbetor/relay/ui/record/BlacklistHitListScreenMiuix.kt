/*
 * Builds the screen frame for a list of blacklist hits: a top bar with back, clear and export
 * buttons, and a slot where the caller draws the list. When the surface blur state uses a
 * backdrop, the content box gets the modifier from contentRecorder() on the same glass scope that
 * the top bar samples with uiKitSurfaceGlassSample, and the bar turns transparent. The caller's
 * LazyListState is shared by the double-tap overlay and the scroll-to-top button, so both move the
 * list the content draws.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.basic.Text

/**
 * The caller must pass the same listState that the list inside content uses, otherwise the
 * double-tap and FAB scroll a different list.
 */
@Composable
fun BlacklistHitListScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onClear: () -> Unit,
    onExport: () -> Unit,
    canClear: Boolean,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    val glassTopBarScope = rememberUiKitGlassTopBar()
    val blurState = LocalUiKitSurfaceBlur.current
    val usesTopBarBackdrop = blurState.usesBackdrop
    // animateScrollToItem is a suspend call while the overlay's callback is a plain lambda, so the
    // scroll is launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // The overlay is aligned to the top of a Box that also covers the status bar, so this height
    // is used as its top padding to keep the tap area on the bar row itself, 64 dp tall, clear of
    // the 72 dp navigation side and the 112 dp action side.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Scaffold(
        topBar = {
            Box {
                val glassModifier = Modifier.uiKitSurfaceGlassSample(glassTopBarScope)
                // With a backdrop the blurred content shows through, so the bar itself stays transparent.
                val topBarColor = if (usesTopBarBackdrop) {
                    Color.Transparent
                } else {
                    chromeSurfaceColor()
                }
                AppTopBar(
                    title,
                    glassModifier,
                    { AppIconButton(onClick = onBack) { Text("返回") } },
                    {
                        // Clear follows canClear, but export stays enabled even when there is
                        // nothing to clear.
                        AppIconButton(onClick = onClear, enabled = canClear) {
                            Text("清空")
                        }
                        AppIconButton(onClick = onExport) {
                            Text("导出")
                        }
                    },
                    windowInsets = WindowInsets.statusBars,
                    containerColor = topBarColor,
                )

                // Double-tapping the title area scrolls the list back to the top.
                DoubleTapToTopOverlay(
                    { coroutineScope.launch { listState.animateScrollToItem(0) } },
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                        .fillMaxWidth()
                        .height(64.dp),
                )
            }
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesTopBarBackdrop) glassTopBarScope.contentRecorder() else Modifier),
        ) {
            // Only the scaffold's top padding is forwarded, so content starts below the bar; the
            // bottom and horizontal values in paddingValues are not passed on.
            content(PaddingValues(top = paddingValues.calculateTopPadding()))

            // Placed after content in the same Box, so the button is drawn above the list.
            ScrollToTopFAB(listState)
        }
    }
}

/**
 * The preview uses no-op callbacks and empty content, so only the top bar and FAB render.
 */
@MagiskMultiPreview
@Composable
private fun BlacklistHitListScreenMiuixPreview() {
    BlacklistHitListScreenMiuix(
        title = "Sample",
        onBack = {},
        onClear = {},
        onExport = {},
        canClear = true,
        listState = rememberLazyListState(),
    ) { }
}
