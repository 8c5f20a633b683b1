/*
 * Shows one snackbar at a time, drawn either with Miuix or with Material 3 depending on the
 * current UiKit style. AppSnackbarHost watches the host state's current data, runs the timer that
 * dismisses it, and wraps it in a swipe-to-dismiss box. showLatestSnackbar clears the visible
 * snackbar before asking the state to show the next one. The two mapping helpers turn
 * AppSnackbarDuration into each library's own duration type.
 */
package io.github.dalbetor.uikit.common

import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import top.yukonga.miuix.kmp.basic.Snackbar as MiuixSnackbar
import top.yukonga.miuix.kmp.basic.SnackbarDuration as MiuixSnackbarDuration

/** Renders a snackbar in the active UiKit style. */
@Composable
fun AppSnackbar(
    data: AppSnackbarData,
    modifier: Modifier = Modifier,
    actionLabel: String? = data.visuals.actionLabel,
    onAction: (suspend () -> Unit)? = null,
) {
    // The style read from the composition local decides which library draws the snackbar; every
    // other value is passed through unchanged.
    val style = LocalUiKitStyle.current
    // Only the Material adapter receives this scope, which survives recomposition.
    val scope = rememberCoroutineScope()
    if (style == UiKitStyle.Miuix) {
        MiuixSnackbar(
            MiuixSnackbarDataAdapter(
                data = data,
                actionLabel = actionLabel,
                onAction = onAction,
            ),
            modifier,
        )
    } else {
        Snackbar(
            snackbarData = MaterialSnackbarDataAdapter(
                data = data,
                actionLabel = actionLabel,
                onAction = onAction,
                scope = scope,
            ),
            modifier = modifier,
        )
    }
}

/** Drives one-at-a-time snackbar display backed by [AppSnackbarHostState]. */
@Composable
fun AppSnackbarHost(
    state: AppSnackbarHostState,
    modifier: Modifier = Modifier,
    padding: Dp = 16.dp,
    snackbar: (@Composable (AppSnackbarData) -> Unit)? = null,
) {
    val currentSnackbarData = state.currentSnackbarData
    if (currentSnackbarData != null) {
        // Keying on the data restarts the timer for each new snackbar and cancels the old one when
        // it is replaced or dismissed. Indefinite snackbars only go away through dismiss, an
        // action or a swipe.
        LaunchedEffect(currentSnackbarData) {
            when (val duration = currentSnackbarData.visuals.duration) {
                AppSnackbarDuration.Indefinite -> Unit
                AppSnackbarDuration.Short -> {
                    // For example, a Short snackbar is dismissed after 4000 ms.
                    delay(SNACKBAR_SHORT_DURATION_MS)
                    currentSnackbarData.dismiss()
                }
                AppSnackbarDuration.Long -> {
                    delay(SNACKBAR_LONG_DURATION_MS)
                    currentSnackbarData.dismiss()
                }
                is AppSnackbarDuration.Custom -> {
                    // Custom waits its own durationMillis instead of a shared constant.
                    delay(duration.durationMillis)
                    currentSnackbarData.dismiss()
                }
            }
        }
        // Each snackbar gets a fresh swipe state, so a state left swiped by the previous one does
        // not dismiss the next one the moment it appears.
        val dismissState = key(currentSnackbarData) { rememberSwipeToDismissBoxState() }
        // This reruns whenever the swipe state changes. A swipe in either direction away from
        // Settled dismisses the snackbar.
        LaunchedEffect(currentSnackbarData, dismissState.currentValue) {
            if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
                currentSnackbarData.dismiss()
            }
        }
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The empty background leaves nothing drawn behind the snackbar while it slides away.
            SwipeToDismissBox(
                state = dismissState,
                backgroundContent = {},
                modifier = modifier.padding(bottom = padding),
                enableDismissFromStartToEnd = true,
                enableDismissFromEndToStart = true,
            ) {
                // Falls back to the default snackbar when no custom one is supplied.
                val content: @Composable (AppSnackbarData) -> Unit = snackbar ?: { AppSnackbar(data = it) }
                content(currentSnackbarData)
            }
        }
    }
}

/** Dismisses any visible snackbar then shows a new one, so only one is ever displayed. */
suspend fun AppSnackbarHostState.showLatestSnackbar(
    message: String,
    actionLabel: String? = null,
    withDismissAction: Boolean = false,
    duration: AppSnackbarDuration = if (actionLabel == null) AppSnackbarDuration.Short else AppSnackbarDuration.Indefinite,
): AppSnackbarResult {
    // With the default duration, a snackbar without an action label lasts Short, which is 4 s. One
    // with a label stays up until it is acted on or dismissed.
    dismissCurrent()
    return showSnackbar(
        message = message,
        actionLabel = actionLabel,
        withDismissAction = withDismissAction,
        duration = duration,
    )
}

/**
 * The host applies these times itself with delay, apart from what each library's duration type
 * means.
 */
private const val SNACKBAR_LONG_DURATION_MS = 10_000L
private const val SNACKBAR_SHORT_DURATION_MS = 4_000L

/**
 * Material's duration type has no custom length, so Custom becomes Indefinite here.
 * AppSnackbarHost's own timer still dismisses it after durationMillis.
 */
internal fun AppSnackbarDuration.toMaterialDuration(): SnackbarDuration = when (this) {
    AppSnackbarDuration.Short -> SnackbarDuration.Short
    AppSnackbarDuration.Long -> SnackbarDuration.Long
    AppSnackbarDuration.Indefinite -> SnackbarDuration.Indefinite
    is AppSnackbarDuration.Custom -> SnackbarDuration.Indefinite
}

/**
 * Unlike the Material mapping, Miuix keeps the custom length in milliseconds.
 */
internal fun AppSnackbarDuration.toMiuixDuration(): MiuixSnackbarDuration = when (this) {
    AppSnackbarDuration.Short -> MiuixSnackbarDuration.Short
    AppSnackbarDuration.Long -> MiuixSnackbarDuration.Long
    AppSnackbarDuration.Indefinite -> MiuixSnackbarDuration.Indefinite
    is AppSnackbarDuration.Custom -> MiuixSnackbarDuration.Custom(durationMillis)
}
