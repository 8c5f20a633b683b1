/*
 * Builds a Material3 scaffold for a sender list with a top bar that has a back button, a floating
 * add button, and list content supplied by the caller. One `LazyListState` is shared by a
 * double-tap strip over the title and a scroll-to-top button, and both animate the list back to
 * item 0. When the current surface blur uses a backdrop, the content box gets the glass scope's
 * `contentRecorder` modifier and the top bar turns transparent. Otherwise the bar uses a solid
 * chrome color.
 */
package io.github.dalbetor.relay.ui.sender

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
import androidx.compose.material3.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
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
 * Material3 implementation for Sender list.
 */
@Composable
fun SenderListScreenMaterial(
    title: String,
    onBack: () -> Unit,
    onAddClick: () -> Unit,
    addDescription: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same scope feeds the top bar's glass-sample modifier and the content box's recorder, so
    // both sides must use this one instance.
    val backdropTopBarScope = rememberUiKitGlassTopBar()
    val usesBackdropBlur = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Needed because `animateScrollToItem` suspends. Coroutines launched here are cancelled when
    // the screen leaves composition.
    val scope = rememberCoroutineScope()
    // The overlay is aligned to the top of the Box, so it takes this inset as top padding to sit
    // under the status bar, level with the title row.
    val statusBarTopPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box {
                val floatingSurfaceModifier = Modifier.uiKitSurfaceGlassSample(backdropTopBarScope)
                // With backdrop blur, a transparent container lets the glass-sample modifier give
                // the bar its look. Without it, the bar falls back to an opaque chrome color.
                val topBarContainerColor = if (usesBackdropBlur) Color.Transparent else chromeSurfaceColor()
                AppTopBar(
                    title = title,
                    modifier = floatingSurfaceModifier,
                    navigationIcon = { AppIconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") } },
                    windowInsets = WindowInsets.statusBars,
                    containerColor = topBarContainerColor,
                )
                // Double-tap strip over the title area scrolls the list back to the top
                DoubleTapToTopOverlay(
                    onDoubleTap = {
                        scope.launch {
                            // Scrolls the list back to its first item.
                            listState.animateScrollToItem(0)
                        }
                    },
                    modifier = Modifier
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
                icon = AppIcons.addFilterIcon(),
                contentDescription = addDescription,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 56.dp),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        content = { innerPadding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .then(if (usesBackdropBlur) backdropTopBarScope.contentRecorder() else Modifier),
            ) {
                // Only the top padding is forwarded, which is the top bar's measured height
                // including status bar insets, because `contentWindowInsets` is zeroed. Bottom and
                // side insets are left for the content to handle.
                content(PaddingValues(top = innerPadding.calculateTopPadding()))
                // Placed after the content so it draws above the list, offset 96dp.
                ScrollToTopFAB(
                    listState = listState,
                    yOffset = 96.dp,
                )
            }
        },
    )
}
