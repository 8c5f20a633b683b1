/*
 * Provides Material 3 loading indicators and a composable that keeps a loading flag showing for a
 * minimum time. The indicators only set sizing: the linear one fills the width, and the contained
 * one uses a square size. rememberMinDurationLoading keeps a visible flag and a start time across
 * recompositions, and its effect reruns on every change of the actual flag.
 */
package io.github.dalbetor.uikit.foundation

import android.os.SystemClock
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ContainedLoadingIndicator
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Suppress("LongParameterList")
@Composable
fun AppLinearLoadingIndicator(modifier: Modifier = Modifier) {
    LinearProgressIndicator(
        modifier = modifier.fillMaxWidth(1f),
    )
}

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Suppress("LongParameterList")
@Composable
fun PolygonMorphLoadingIndicator(
    modifier: Modifier = Modifier,
    size: Dp = LoadingIndicatorTokens.containedSize,
) {
    ContainedLoadingIndicator(
        modifier = modifier.size(size),
    )
}

/**
 * 作用：
 * 保证加载态至少显示 [minDurationMillis] 毫秒，避免加载态瞬间闪烁。
 */
@Composable
fun rememberMinDurationLoading(
    actualLoading: Boolean,
    minDurationMillis: Long = 500L,
): Boolean {
    val visibleLoading = remember { mutableStateOf(actualLoading) }
    // Zero means no loading period is being timed; otherwise it holds the elapsedRealtime at which
    // loading turned on.
    val loadingStartAt = remember { mutableLongStateOf(0L) }

    LaunchedEffect(actualLoading) {
        if (actualLoading) {
            // Only the first true records the start, so the minimum is measured from when loading
            // began.
            if (loadingStartAt.longValue == 0L) loadingStartAt.longValue = SystemClock.elapsedRealtime()
            visibleLoading.value = true
            return@LaunchedEffect
        }

        // 若从未进入过加载态，直接关闭。
        if (loadingStartAt.longValue == 0L) {
            visibleLoading.value = false
            return@LaunchedEffect
        }

        // Example: with a 500 ms minimum, loading that ends after 120 ms waits 380 ms, while
        // loading that ends after 700 ms hides at once.
        val elapsed = SystemClock.elapsedRealtime() - loadingStartAt.longValue
        val delayMs = (minDurationMillis - elapsed).coerceAtLeast(0L)
        // If loading turns on again during this wait, the effect is cancelled before the reset, so
        // the original start time is kept.
        if (delayMs > 0L) delay(delayMs)
        visibleLoading.value = false
        loadingStartAt.longValue = 0L
    }

    return visibleLoading.value
}

/** Sizes shared by the loading indicators. */
object LoadingIndicatorTokens {
    /** Size of the contained (polygon-morph) loading indicator. */
    val containedSize: Dp = 48.dp

    /** Gap between the top of the content and an overlaid refresh or loading indicator. */
    val OverlayTopSpacing: Dp = 16.dp
}
