/*
 * Lays out a list screen as a Material 3 Scaffold with a glass-style top bar, an add-rule floating
 * button and caller-supplied list content. The top bar has a title, a back button, and buttons for
 * rule source settings and refresh, each wired straight to a caller callback. The caller's
 * LazyListState is shared by the double-tap overlay and the scroll-to-top button, so both move the
 * same list the content draws. The one topBar object both samples the bar and, with backdrop blur
 * on, records the content area.
 */
package io.github.dalbetor.relay.ui.smscoderule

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
import androidx.compose.material.icons.filled.DataObject
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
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

@Composable
fun SmsCodeRuleListScreenMaterial(
    title: String,
    onBack: () -> Unit,
    onOpenRuleSourceSettings: () -> Unit,
    onRefresh: () -> Unit,
    canRefresh: Boolean,
    onAddRule: () -> Unit,
    fabLabel: String,
    listState: LazyListState,
    content: @Composable (PaddingValues) -> Unit
) {
    val topBar = rememberUiKitGlassTopBar()
    // Read once per composition, this flag picks both the bar's container color and whether the
    // content Box gets the recorder modifier, so the two always agree.
    val blurEnabled = LocalUiKitSurfaceBlur.current.usesBackdrop
    // animateScrollToItem is a suspend call, so the double-tap handler launches it in this
    // composition-scoped scope, which is cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Used below to push the double-tap overlay beneath the status bar, since the Box places it at
    // the very top of the topBar slot.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Box {
                AppTopBar(
                    title,
                    Modifier.uiKitSurfaceGlassSample(topBar),
                    {
                        // Back arrow; its icon takes the bar's current content color rather than a
                        // fixed tint.
                        AppIconButton(onBack) {
                            Icon(
                                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                contentDescription = stringResource(R.string.action_back),
                                tint = LocalContentColor.current
                            )
                        }
                    },
                    {
                        AppIconButton(onOpenRuleSourceSettings) {
                            Icon(
                                imageVector = Icons.Default.DataObject,
                                contentDescription = stringResource(R.string.action_rule_source_settings),
                                tint = LocalContentColor.current
                            )
                        }
                        // While canRefresh is false, the refresh button is disabled and onRefresh
                        // cannot fire.
                        AppIconButton(onRefresh, enabled = canRefresh) {
                            Icon(
                                imageVector = Icons.Default.Refresh,
                                contentDescription = stringResource(R.string.action_refresh),
                                tint = LocalContentColor.current
                            )
                        }
                    },
                    windowInsets = WindowInsets.statusBars,
                    containerColor = if (blurEnabled) {
                        // With backdrop blur on, the bar is transparent so the recorded content
                        // drawn by the glass sample shows through it.
                        Color.Transparent
                    } else {
                        chromeSurfaceColor()
                    }
                )
                // Double tap on the title area scrolls the list back to the top.
                DoubleTapToTopOverlay(
                    onDoubleTap = { coroutineScope.launch { listState.animateScrollToItem(0) } },
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                        .fillMaxWidth()
                        .height(64.dp)
                )
            }
        },
        floatingActionButton = {
            AppFloatingActionButton(
                onAddRule,
                Icons.Default.Add,
                fabLabel,
                Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 56.dp)
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (blurEnabled) topBar.contentRecorder() else Modifier)
        ) {
            // Only the top inset is passed on: with contentWindowInsets zeroed, Scaffold's top
            // padding is just the measured top bar height, e.g. a 64dp bar under a 24dp status bar
            // gives 88dp; bottom and side insets are left for the content to handle.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
            // Drawn after content inside the same Box, so it stacks above the list; it reads the
            // same listState the overlay scrolls.
            ScrollToTopFAB(
                listState,
                yOffset = 72.dp
            )
        }
    }
}
