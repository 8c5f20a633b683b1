package unnamed

import androidx.compose.ui.input.pointer.PointerEventTimeoutCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Waits for a press of event type 1 or 3. When the press outlasts the long-press timeout,
 * starts [ProcessingLambda] and waits for the release; the pressed flag is reset to false
 * on every way out.
 */
class PressTimeoutCollector(
    private val scope: CoroutineScope,
    private val timeoutConfig: ColumnSpec,
) {

    suspend operator fun invoke(input: PointerInputScope) {
        val pressed = MutableStateFlow(false)
        val timeoutMillis = input.config().longPressTimeout()
        val phase = PressPhase.Initial
        val gesture = PointerFlow.awaitPhase(input)
        val eventType = gesture.eventType
        // Only event types 1 and 3 start tracking; any other type returns at once.
        if (eventType != 1 && eventType != 3) return
        try {
            try {
                // Returns normally when the press ends before the timeout, and then nothing is
                // launched.
                input.awaitWithTimeout(timeoutMillis, PressWatcher(phase, null, 0.toByte()))
            } catch (e: PointerEventTimeoutCancellationException) {
                // the press outlasted the timeout
                scope.launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = ProcessingLambda(pressed, timeoutConfig, null, 0.toByte()),
                )
                // ProcessingLambda was started undispatched, so it has run up to its first
                // suspension before the release is awaited.
                val release = PointerFlow.awaitRelease(input, phase)
                release?.cancel()
            }
        } finally {
            // Runs on every exit, including cancellation. tryEmit on a MutableStateFlow always
            // succeeds.
            pressed.tryEmit(false)
        }
    }
}
