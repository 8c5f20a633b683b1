/*
 * Shows an undo snackbar whose action label counts down whole seconds from the given duration,
 * restarting the count whenever new snackbar data arrives.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import io.github.dalbetor.uikit.common.AppSnackbar
import io.github.dalbetor.uikit.common.AppSnackbarData
import kotlinx.coroutines.delay

/** A snackbar whose action label counts down the seconds left to undo. */
@Composable
internal fun UndoCountdownSnackbar(data: AppSnackbarData, durationMillis: Long) {
    var remaining by remember(data) { mutableLongStateOf(durationMillis) }
    LaunchedEffect(data) {
        while (remaining > 0) {
            delay(1000)
            remaining -= 1000
        }
    }
    // Rounds up: with 2500 ms, the ticks leave 1500, 500 and -500, which show as 3, 2, 1 and 0.
    val seconds = (remaining + 999) / 1000
    AppSnackbar(data, actionLabel = "${data.visuals.actionLabel} ($seconds)", onAction = { data.performAction() })
}
