package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Transparent overlay that keeps double-tap-to-top available without consuming single taps.
 */
@Composable
fun DoubleTapToTopOverlay(
    onDoubleTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The pointerInput block is keyed on Unit and never restarts, so it reads the latest callback
    // through this state.
    val currentOnDoubleTap = rememberUpdatedState(onDoubleTap)
    Box(
        modifier = modifier.pointerInput(Unit) {
            detectTapGestures(
                onDoubleTap = { runDoubleTapAction(currentOnDoubleTap) },
            )
        },
    )
}

/** Runs the latest double-tap callback held by the overlay; where the tap landed does not matter. */
internal fun runDoubleTapAction(overlayState: State<() -> Unit>) {
    overlayState.value()
}
