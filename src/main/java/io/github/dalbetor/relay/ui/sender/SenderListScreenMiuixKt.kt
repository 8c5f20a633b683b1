/*
 * Builds the sender list screen's chrome around caller-supplied content using a Miuix scaffold.
 * The top bar holds a back button and the title. An invisible overlay turns a double tap on the
 * title area into a jump to the first item. When the surface blur setting uses a backdrop, the bar
 * is transparent and the content box records into the glass top bar state, so the bar can sample
 * what scrolls beneath it. The one LazyListState passed in drives both the double-tap jump and the
 * scroll-to-top button.
 */
package io.github.dalbetor.relay.ui.sender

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.ui.common.RelayIcons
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
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.icon.MiuixIcons
import top.yukonga.miuix.kmp.icon.icons.useful.Back

/**
 * Callers must attach listState to the lazy list they render in content, or neither scroll-to-top
 * path moves anything; onAddSender and addSenderDescription go to the floating add button.
 */
@Composable
fun SenderListScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onAddSender: () -> Unit,
    addSenderDescription: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The top bar samples this glass state, and the content box records into it only while a
    // backdrop is in use.
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()
    // Status bar height pushes the double-tap overlay down to the bar's 64dp title row, which
    // leaves 72dp free at the start for the back button and 112dp free at the end.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Only the horizontal system bar and cutout insets reach content; the top bar applies the
    // status bar inset itself, and the add button is lifted by navigationBarsPadding plus 56dp.
    Scaffold(
        topBar = {
            Box {
                AppTopBar(
                    title = title,
                    modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                    navigationIcon = { AppIconButton(onBack) { Icon(MiuixIcons.Useful.Back, "Back") } },
                    windowInsets = WindowInsets.statusBars,
                    containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                )
                // Double-tapping the title area scrolls the list back to the top.
                DoubleTapToTopOverlay(
                    {
                        // scrollToItem suspends, so it runs in the composition's scope and jumps
                        // to index 0 without animating.
                        scope.launch { listState.scrollToItem(0) }
                    },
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
                onAddSender,
                RelayIcons.Add,
                addSenderDescription,
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 56.dp),
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier),
        ) {
            // The top and horizontal insets are forwarded, so the content must handle bottom
            // insets itself and can scroll under the navigation bar.
            val layoutDirection = LocalLayoutDirection.current
            content(
                PaddingValues(
                    start = innerPadding.calculateStartPadding(layoutDirection),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(layoutDirection),
                ),
            )
            // Declared after content inside the Box, so it draws over the list.
            ScrollToTopFAB(
                listState,
                yOffset = 96.dp,
            )
        }
    }
}

/**
 * Uses an empty full-size box and a fresh list state, so only the bar and buttons show.
 */
@MagiskMultiPreview
@Composable
private fun SenderListScreenMiuixPreview() {
    SenderListScreenMiuix(
        title = "Senders",
        onBack = {},
        onAddSender = {},
        addSenderDescription = "Add sender",
        listState = rememberLazyListState(),
        content = { Box(Modifier.fillMaxSize()) },
    )
}
