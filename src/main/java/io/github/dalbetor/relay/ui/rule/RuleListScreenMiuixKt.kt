/*
 * Builds the scaffold for a rule list screen: a top bar with a back button, an add button, and
 * caller-supplied list content. It also adds a double-tap area over the title that scrolls the
 * list to the top, and a scroll-to-top button. The caller's listState drives both scroll controls.
 * When surface blur uses a backdrop, the content is recorded into the glass scope that the top bar
 * samples, so the bar can show it through a transparent container.
 */
package io.github.dalbetor.relay.ui.rule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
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
 * The caller must pass the same LazyListState that its content's list uses, or the double-tap and
 * scroll-to-top controls will move a different list.
 */
@Composable
internal fun RuleListScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onFabClick: () -> Unit,
    fabText: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    val scope = rememberUiKitGlassTopBar()
    // This one flag picks both the recording modifier on the content and the transparent bar
    // color. The bar is therefore see-through exactly when content is recorded for it to sample;
    // otherwise it gets the opaque chrome color.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    val coroutineScope = rememberCoroutineScope()
    // The overlay is aligned to the top of the bar's Box, which includes the status bar. This
    // value pushes it down so it lines up with the title row. For example, a 24dp status bar gives
    // a touch band from 24dp to 88dp.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    // Horizontal system-bar and cutout insets go to the content slot. The top inset is handled by
    // the top bar, and the bottom inset by the add button's navigationBarsPadding.
    Scaffold(
        topBar = {
            Box {
                // The glass sample modifier reads from the same scope that the content records
                // into further down.
                AppTopBar(
                    title = title,
                    modifier = Modifier.uiKitSurfaceGlassSample(scope),
                    navigationIcon = { AppIconButton(onBack) { Icon(MiuixIcons.Useful.Back, "Back") } },
                    windowInsets = WindowInsets.statusBars,
                    containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                )
                // Touch area over the title region that scrolls the list back to the top
                DoubleTapToTopOverlay(
                    onDoubleTap = { coroutineScope.launch { listState.animateScrollToItem(0) } },
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                        .fillMaxWidth()
                        .height(64.dp),
                )
            }
        },
        floatingActionButton = {
            AppFloatingActionButton(
                onClick = onFabClick,
                icon = Icons.Filled.Add,
                contentDescription = fabText,
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 56.dp),
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
        content = { innerPadding ->
            val contentModifier = Modifier.fillMaxSize().then(
                if (usesBackdrop) {
                    // The content is recorded into the glass scope only in backdrop mode.
                    scope.contentRecorder()
                } else {
                    // Without a backdrop, nothing is recorded and the content is only sized to
                    // fill.
                    Modifier
                }
            )
            Box(contentModifier) {
                // Only the top of innerPadding reaches the caller's content. Its horizontal and
                // bottom values are not passed on.
                content(PaddingValues(top = innerPadding.calculateTopPadding()))
                // It is declared after the content in the same Box, so it draws above the list.
                ScrollToTopFAB(
                    listState = listState,
                    yOffset = 96.dp,
                )
            }
        },
    )
}

/**
 * The preview passes an empty Column because the scaffold needs no list items to render.
 */
@MagiskMultiPreview
@Composable
private fun RuleListScreenMiuixPreview() {
    RuleListScreenMiuix(
        title = "Sample",
        onBack = {},
        onFabClick = {},
        fabText = "Sample",
        listState = rememberLazyListState(),
    ) {
        Column(modifier = Modifier.fillMaxSize()) {}
    }
}
