package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.MutableState
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope

/**
 * A (Boolean) -> Unit handler. Only bypassPermanently varies per call, and everything else is
 * fixed when the action is built.
 */
internal class UpdateShortCodeBypassAction(
    private val scope: CoroutineScope,
    private val shortCodeConfirmationUpdating: MutableState<Boolean>,
    private val snackbarHostState: AppSnackbarHostState,
    private val shortCodeBypassEnabledText: String,
    private val shortCodeBypassDisabledText: String,
    private val shortCodeConfirmationBypassed: MutableState<Boolean>,
    private val shortCodeBypassFailedFormat: String,
) : (Boolean) -> Unit {
    override fun invoke(bypassPermanently: Boolean) {
        // Named arguments keep the same-typed texts and states from being swapped if the lists are
        // reordered.
        updateShortCodeConfirmationBypass(
            scope = scope,
            shortCodeConfirmationUpdating = shortCodeConfirmationUpdating,
            snackbarHostState = snackbarHostState,
            shortCodeBypassEnabledText = shortCodeBypassEnabledText,
            shortCodeBypassDisabledText = shortCodeBypassDisabledText,
            shortCodeConfirmationBypassed = shortCodeConfirmationBypassed,
            shortCodeBypassFailedFormat = shortCodeBypassFailedFormat,
            bypassPermanently = bypassPermanently,
        )
    }
}
