/*
 * Builds the frame around the SMS code rule list: a top bar with back, templates and test-mode
 * buttons, an add button, and a content slot. The caller owns the LazyListState, and two controls
 * use it to return to item 0: a double-tap overlay over the title and a scroll-to-top button drawn
 * over the content. When the current surface blur setting uses a backdrop, the top bar is
 * transparent and one glass entry is shared by the bar's modifier and the content box's recorder.
 * Otherwise the bar uses the solid chrome colour and the content box gets no extra modifier.
 */
package io.github.dalbetor.relay.ui.smscoderule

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

/**
 * Every action goes to the caller's lambdas, and the test-mode button is clickable only while
 * canToggleTestMode is true. The content lambda should build its list with this same listState,
 * since both scroll-to-top paths act on that state.
 */
@Composable
fun SmsCodeRuleListScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onOpenTemplates: () -> Unit,
    onToggleTestMode: () -> Unit,
    canToggleTestMode: Boolean,
    onAdd: () -> Unit,
    addLabel: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // This entry is remembered across recompositions and used in two places below: the top bar
    // samples it, and when backdrop blur is on the content box records through it.
    val topBarBlurEntry = rememberUiKitGlassTopBar()
    // This flag is read once and drives both the bar colour and the content modifier, so the two
    // choices always match.
    val translucentChrome = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Both the overlay's scroll animation and animateScrollToItem are suspend calls, so they are
    // launched in this scope rather than run inside the click lambda.
    val scope = rememberCoroutineScope()
    // This is the status bar height. It pushes the double-tap overlay down so the overlay covers
    // the title row and not the status bar, because the bar itself also applies status bar insets
    // through windowInsets.
    val topInset = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Only horizontal system bar and cutout insets are applied to the content window. The top bar
    // applies status bar insets itself, and the add button adds navigation bar padding of its own.
    Scaffold(
        topBar = {
            Box {
                AppTopBar(
                    title = title,
                    modifier = Modifier.uiKitSurfaceGlassSample(topBarBlurEntry),
                    navigationIcon = {
                        AppIconButton(
                            onClick = onBack,
                            icon = {
                                Icon(
                                    imageVector = MiuixIcons.Backpack,
                                    contentDescription = "返回",
                                )
                            },
                        )
                    },
                    actions = {
                        AppIconButton(
                            onClick = onOpenTemplates,
                            icon = {
                                Icon(
                                    imageVector = MiuixIcons.AddLine,
                                    contentDescription = "示例模板",
                                )
                            },
                        )
                        AppIconButton(
                            onClick = onToggleTestMode,
                            enabled = canToggleTestMode,
                            icon = {
                                Icon(
                                    imageVector = MiuixIcons.Edit,
                                    contentDescription = "测试匹配",
                                )
                            },
                        )
                    },
                    windowInsets = WindowInsets.statusBars,
                    containerColor = if (translucentChrome) Color.Transparent else chromeSurfaceColor(),
                )
                // Double-tapping the title area scrolls the list back to the top
                DoubleTapToTopOverlay(
                    { scope.launch { listState.animateScrollToItem(0) } },
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 72.dp, top = topInset, end = 112.dp)
                        .fillMaxWidth()
                        .height(64.dp),
                )
            }
        },
        floatingActionButton = {
            AppFloatingActionButton(
                onClick = onAdd,
                icon = Icons.Filled.Add,
                contentDescription = addLabel,
                modifier = Modifier.navigationBarsPadding().padding(bottom = 56.dp),
            )
        },
        contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().then(
                if (translucentChrome) topBarBlurEntry.contentRecorder() else Modifier,
            ),
        ) {
            // Only the top padding is forwarded. For example, if innerPadding is 88dp at the top
            // and 16dp on each side, content receives 88dp at the top and zero on every other
            // side.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
            // This button is declared after content, so it draws above the list inside the Box. It
            // is offset 72dp and watches the same listState as the title overlay.
            ScrollToTopFAB(listState, yOffset = 72.dp)
        }
    }
}

/**
 * This preview uses no-op callbacks, an enabled test-mode button and an empty content slot, so
 * only the surrounding chrome renders.
 */
@Composable
@MagiskMultiPreview
private fun SmsCodeRuleListScreenMiuixPreview() {
    SmsCodeRuleListScreenMiuix(
        title = "SMS code rules",
        onBack = {},
        onOpenTemplates = {},
        onToggleTestMode = {},
        canToggleTestMode = true,
        onAdd = {},
        addLabel = "Add rule",
        listState = rememberLazyListState(),
        content = {},
    )
}
