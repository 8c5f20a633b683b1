package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.MutableState
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * Bundles the scope, field states, messages and view model so a screen can pass a single () ->
 * Unit as a click handler. Every call forwards the same captured objects to sendTestSms.
 */
internal class SendTestSmsAction(
    private val scope: CoroutineScope,
    private val simSlotErrorText: String,
    private val mobilesBlankError: String,
    private val contentBlankError: String,
    private val simSlotError: MutableState<String?>,
    private val mobilesError: MutableState<String?>,
    private val contentError: MutableState<String?>,
    private val simSlot: MutableState<String>,
    private val mobiles: MutableState<String>,
    private val content: MutableState<String>,
    private val smsTestRunning: MutableState<Boolean>,
    private val snackbarHostState: AppSnackbarHostState,
    private val smsTestStartedText: String,
    private val viewModel: ScheduledTaskViewModel,
    private val smsTestSucceededText: String,
    private val smsTestFailedFormat: String,
) : () -> Unit {
    override fun invoke() {
        // Named arguments keep the many same-typed String and MutableState parameters from being
        // swapped if either parameter list is reordered.
        sendTestSms(
            scope = scope,
            simSlotErrorText = simSlotErrorText,
            mobilesBlankError = mobilesBlankError,
            contentBlankError = contentBlankError,
            simSlotError = simSlotError,
            mobilesError = mobilesError,
            contentError = contentError,
            simSlot = simSlot,
            mobiles = mobiles,
            content = content,
            smsTestRunning = smsTestRunning,
            snackbarHostState = snackbarHostState,
            smsTestStartedText = smsTestStartedText,
            viewModel = viewModel,
            smsTestSucceededText = smsTestSucceededText,
            smsTestFailedFormat = smsTestFailedFormat,
        )
    }
}
