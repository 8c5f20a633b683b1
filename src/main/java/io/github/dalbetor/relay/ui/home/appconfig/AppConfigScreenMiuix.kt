/*
 * Lays out the searchable app list on the Miuix Scaffold: the search overlay serves as the top
 * bar, the caller's content fills a column below it, and a scroll-to-top button sits over the
 * list. The caller supplies both the list state and the content, so this frame only arranges them.
 * The button acts on listState, which must therefore be the state the content scrolls. When the
 * backdrop blur is on, the glass recorder is handed to the content as its modifier rather than
 * applied here.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.SearchOverlayContent
import io.github.dalbetor.uikit.surface.SearchOverlayState
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Scaffold

/**
 * Miuix counterpart of AppConfigScreenMaterial: the search top bar over the app list, with the
 * same content slot; a null onBackClick leaves no navigation icon.
 */
@Composable
fun AppConfigScreenMiuix(
    onBackClick: (() -> Unit)?,
    onActionClick: () -> Unit,
    searchUiState: SearchOverlayState,
    listState: LazyListState,
    bottomContentPadding: Dp,
    content: @Composable ColumnScope.(Modifier) -> Unit,
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Content insets keep only the horizontal sides of the system bars and display cutout.
    // Vertically, the Box uses the Scaffold's top padding, which clears the bar, and
    // bottomContentPadding instead of any system inset.
    Scaffold(
        topBar = {
            SearchOverlayContent(
                searchUiState,
                stringResource(R.string.app_config_settings),
                stringResource(R.string.action_search),
                onBackClick?.let { back ->
                    {
                        // Present only when onBackClick is non-null; otherwise the overlay gets
                        // null for its navigation slot. The search action carries no content
                        // description.
                        AppIconButton(back) { AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back)) }
                    }
                },
                { AppIconButton(onActionClick) { AppIcon(Icons.Filled.Search, null) } },
                true,
                glassTopBarScope = glassTopBar,
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding(), bottom = bottomContentPadding)) {
            // The Column provides the ColumnScope receiver that content requires.
            Column(Modifier.fillMaxSize()) {
                // The recorder goes on the content's own root, so it covers exactly what the
                // caller draws.
                content(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier)
            }
            // Declared after the Column, so it is drawn above the list.
            ScrollToTopFAB(listState)
        }
    }
}
