/*
 * Builds two full-screen info pages in Compose: a FAQ list with pull-to-refresh and a per-key
 * first-time loading indicator, and a scrollable policy text page with back navigation. Both stack
 * the scrolling content and then an AppTopBar inside one Box, so the bar overlays the content,
 * which is pushed down by the status bar inset plus 64 dp. In the FAQ screen,
 * SessionLoadingRegistry decides whether the first display starts in the loading state, and the
 * key is marked there once the smoothed loading flag drops. Manual refreshes only toggle the pull
 * indicator; they do not reload the lists.
 */
package io.github.dalbetor.uikit.surface

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.foundation.LoadingIndicatorTokens
import io.github.dalbetor.uikit.foundation.PolygonMorphLoadingIndicator
import io.github.dalbetor.uikit.foundation.SessionLoadingRegistry
import io.github.dalbetor.uikit.foundation.rememberMinDurationLoading
import io.github.dalbetor.uikit.theme.SystemBarsScrim
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import top.yukonga.miuix.kmp.basic.MiuixScrollBehavior

/**
 * Shows each question with the answer at the same index in answers, so the two lists must stay
 * aligned.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FaqScaffold(
    title: String,
    faqItems: List<String>,
    answers: List<String>,
    modifier: Modifier = Modifier,
    refreshTrigger: Int = 0,
    loadingKey: String = "faq"
) {
    // Has no remember keys, so the registry is asked once while the screen stays in composition,
    // and later recompositions keep the same answer.
    val initialLoading = remember { SessionLoadingRegistry.shouldShowInitial(loadingKey) }
    var loading by remember { mutableStateOf(initialLoading) }
    var manualRefreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // minLoading, not loading, decides below whether the indicator or the list is drawn.
    val minLoading = rememberMinDurationLoading(loading, 500L)

    // Ends the initial loading state once the first composition has been applied
    val finishInitialLoading = remember<() -> Unit> {
        {
            if (initialLoading) {
                loading = false
            }
        }
    }
    // changed() reports true only on the first pass, because initialLoading is fixed after
    // remember, so the SideEffect is registered once and then clears loading after that
    // composition is applied.
    if (currentComposer.changed(initialLoading)) {
        SideEffect(finishInitialLoading)
    }

    // Restarts whenever minLoading changes. When a first-time load finishes, markShown records
    // loadingKey in the registry.
    LaunchedEffect(minLoading, initialLoading) {
        if (initialLoading && !minLoading) {
            SessionLoadingRegistry.markShown(loadingKey)
        }
    }

    // Keeps the refresh indicator visible for at least 500 ms
    suspend fun runManualRefresh() {
        // No suspension happens between the two clock reads, so elapsed is about 0 and toDelay
        // about 500. For example, elapsed 0 gives delay(500) before manualRefreshing resets.
        val start = SystemClock.elapsedRealtime()
        manualRefreshing = true
        val elapsed = SystemClock.elapsedRealtime() - start
        val toDelay = (500L - elapsed).coerceAtLeast(0L)
        if (toDelay > 0L) {
            delay(toDelay)
        }
        manualRefreshing = false
    }

    // With the default 0 nothing happens. Each change of refreshTrigger to a positive value starts
    // one more refresh, launched in the composable's scope so it still finishes if the effect
    // restarts.
    LaunchedEffect(refreshTrigger) {
        if (refreshTrigger > 0) {
            scope.launch { runManualRefresh() }
        }
    }

    val listState = rememberLazyListState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Only the Miuix style gets its own scroll behavior. The connection below follows whichever
    // behavior is handed to AppTopBar, so list scrolling drives that bar.
    val miuixScrollBehavior = if (currentUiKitStyle() == UiKitStyle.Miuix) {
        MiuixScrollBehavior()
    } else {
        null
    }
    val nestedScrollConnection =
        miuixScrollBehavior?.nestedScrollConnection ?: scrollBehavior.nestedScrollConnection
    val pullRefreshState = rememberPullToRefreshState()

    Box(modifier = modifier.fillMaxSize()) {
        // Status bar inset plus the 64 dp bar, for example 24 + 64 = 88 dp. It is shared by both
        // indicators and the list's top padding so they all start below the overlaid bar.
        val topBarHeight = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 64.dp
        PullToRefreshBox(
            isRefreshing = manualRefreshing,
            onRefresh = { scope.launch { runManualRefresh() } },
            modifier = Modifier.fillMaxSize(),
            state = pullRefreshState,
            indicator = {
                PullToRefreshDefaults.Indicator(
                    state = pullRefreshState,
                    isRefreshing = manualRefreshing,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = LoadingIndicatorTokens.OverlayTopSpacing + topBarHeight)
                )
            }
        ) {
            // During a manual refresh the list stays on screen even if minLoading is still true,
            // so only the pull indicator is visible.
            if (minLoading && !manualRefreshing) {
                Box(modifier = Modifier.fillMaxSize()) {
                    PolygonMorphLoadingIndicator(
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = LoadingIndicatorTokens.OverlayTopSpacing + topBarHeight)
                    )
                }
            } else {
                LazyColumn(
                    modifier = Modifier.fillMaxSize().nestedScroll(nestedScrollConnection),
                    state = listState,
                    contentPadding = PaddingValues(
                        start = 16.dp,
                        top = LoadingIndicatorTokens.OverlayTopSpacing + topBarHeight,
                        end = 16.dp,
                        bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 80.dp
                    ),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // If answers is shorter than faqItems, the trailing questions are skipped, and
                    // extra answers are never shown.
                    itemsIndexed(faqItems) { index, question ->
                        // Entries marked "empty" (or without an answer) are skipped
                        if (question != "empty" && index < answers.size && answers[index] != "empty") {
                            DetailSectionCard(question, Modifier.fillMaxWidth()) {
                                Box(modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp)) {
                                    Text(
                                        text = answers[index],
                                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                                        style = MaterialTheme.typography.bodyMedium
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Declared after PullToRefreshBox, so it draws on top of the list and indicators.
        Column(modifier = Modifier.align(Alignment.TopCenter)) {
            AppTopBar(
                title = title,
                scrollBehavior = scrollBehavior,
                miuixScrollBehavior = miuixScrollBehavior,
                windowInsets = WindowInsets.statusBars
            )
        }
    }
}

/**
 * Draws a single text body in one card under an overlaid top bar with a back arrow.
 */
@Composable
fun PrivacyPolicyScaffold(
    title: String,
    body: String,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    extraBottomPadding: Dp = 0.dp
) {
    // System back and the arrow button both call the same onBack.
    BackHandler(onBack = onBack)
    val scrollState = rememberScrollState()
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 64.dp
    // extraBottomPadding lets a caller reserve room below the text in addition to the navigation
    // bar inset.
    val bottomPadding =
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + extraBottomPadding
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background, RectangleShape)
    ) {
        // Padding is applied after verticalScroll, so it sits inside the scrolling area and moves
        // with the text instead of staying fixed.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp)
                .padding(top = topPadding + 8.dp, bottom = bottomPadding + 16.dp)
        ) {
            SummarySectionCard {
                Box(modifier = Modifier.padding(horizontal = 18.dp, vertical = 14.dp)) {
                    Text(
                        text = body,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        }
        AppTopBar(
            title = title,
            navigationIcon = {
                IconButton(onClick = onBack) {
                    // contentDescription is null, so accessibility services get no label for this
                    // button.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null
                    )
                }
            },
            windowInsets = WindowInsets.statusBars
        )
        // Drawn last in the Box, so it sits above both the text and the top bar.
        SystemBarsScrim()
    }
}
