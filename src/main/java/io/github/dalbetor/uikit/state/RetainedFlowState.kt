package io.github.dalbetor.uikit.state

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import kotlinx.coroutines.flow.Flow

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Starts from the cached value (or [initial]) and, while [isActive], collects [flow],
 * storing each value in [cache] and in the returned state.
 */
@Composable
fun <K : Any, V : Any> rememberRetainedFlowState(
    cache: RetainedValueCache<K, V>,
    key: K,
    initial: V,
    isActive: Boolean,
    flow: Flow<V>,
): MutableState<V> {
    // Keyed on cache and key only, so changing flow or isActive keeps the current value.
    val latestState = remember(cache, key) {
        mutableStateOf(cache.get(key) ?: initial)
    }

    // Restarts when any key changes; turning isActive false cancels the running collection.
    LaunchedEffect(cache, key, isActive, flow) {
        // While inactive, the state keeps its last value and the cache is not written.
        if (!isActive) return@LaunchedEffect
        flow.collect { value ->
            cache.put(key, value)
            latestState.value = value
        }
    }

    return latestState
}
