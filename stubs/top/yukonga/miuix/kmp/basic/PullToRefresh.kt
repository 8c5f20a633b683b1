// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix
// pull-to-refresh box with its four status texts, built on material3's PullToRefreshBox.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState as rememberMaterialPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

@OptIn(ExperimentalMaterial3Api::class)
class MiuixPullToRefreshState internal constructor(internal val state: PullToRefreshState)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun rememberPullToRefreshState(): MiuixPullToRefreshState =
    MiuixPullToRefreshState(rememberMaterialPullToRefreshState())

/** refreshTexts: pull, release, refreshing, done. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefresh(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    pullToRefreshState: MiuixPullToRefreshState = rememberPullToRefreshState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    refreshTexts: List<String> = listOf("", "", "", ""),
    content: @Composable () -> Unit,
) {
    /**
     * This stub shows only the first three texts and never the fourth, done text, unlike Miuix,
     * which shows it briefly after refreshing ends; its default texts are also empty rather than
     * Miuix's built-in strings.
     */
    val state = pullToRefreshState.state
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        indicator = {
            val text = when {
                isRefreshing -> refreshTexts.getOrElse(2) { "" }
                state.distanceFraction >= 1f -> refreshTexts.getOrElse(1) { "" }
                state.distanceFraction > 0f -> refreshTexts.getOrElse(0) { "" }
                else -> ""
            }
            if (text.isNotEmpty()) {
                Text(
                    text = text,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = contentPadding.calculateTopPadding() + 12.dp),
                    color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                    style = MiuixTheme.textStyles.body2,
                )
            }
        },
    ) {
        Box { content() }
    }
}
