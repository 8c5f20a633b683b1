/*
 * Wraps content in a pull-to-refresh container, using the Miuix component when the current UI kit
 * style is Miuix and the Material 3 PullToRefreshBox otherwise. Both branches pass isRefreshing
 * and onRefresh straight through, so the caller owns the refresh state and must set isRefreshing
 * back to false once the work started by onRefresh ends.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.foundation.LoadingIndicatorTokens
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.PullToRefresh
import top.yukonga.miuix.kmp.basic.rememberPullToRefreshState as rememberMiuixPullToRefreshState

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppPullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    content: @Composable () -> Unit
) {
    // The style comes from a composition local, so a style change recomposes into the other branch
    // with a newly remembered state of that branch's type.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        val progressState = rememberMiuixPullToRefreshState()
        // Labels are resolved from the context's resources on each recomposition and passed as an
        // ordered list: pull, release, refreshing, done.
        val context = LocalContext.current
        PullToRefresh(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = modifier,
            pullToRefreshState = progressState,
            contentPadding = contentPadding,
            refreshTexts = listOf(
                context.getString(R.string.pull_to_refresh_pull),
                context.getString(R.string.pull_to_refresh_release),
                context.getString(R.string.pull_to_refresh_refreshing),
                context.getString(R.string.pull_to_refresh_done)
            ),
            content = content
        )
    } else {
        // One state object drives both the box and its custom indicator, so the indicator follows
        // the same pull progress.
        val pullToRefreshState = rememberPullToRefreshState()
        // In this branch contentPadding is not applied to the content; it only pushes the
        // indicator down.
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = modifier,
            state = pullToRefreshState,
            indicator = {
                // Indicator sits below the top content padding plus the overlay spacing
                PullToRefreshDefaults.Indicator(
                    state = pullToRefreshState,
                    isRefreshing = isRefreshing,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = LoadingIndicatorTokens.OverlayTopSpacing + contentPadding.calculateTopPadding())
                )
            },
            content = { content() }
        )
    }
}
