/*
 * Routes each settings event to the UI. A Play update request goes to the activity, privacy-policy
 * and navigation events write Compose state cells, and snackbar events are shown on the snackbar
 * host. Only the snackbar branch runs in a separate coroutine on the given scope.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.relay.ui.home.settings.SettingsEvent
import io.github.dalbetor.relay.ui.nav.RecordsRoute
import io.github.dalbetor.relay.ui.nav.SmsCodeRulesRoute
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import androidx.compose.runtime.MutableState

internal class SettingsEventCollector(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val showPrivacyPolicyDialog: MutableState<Boolean>,
    private val requestedTab: MutableState<Any?>,
    private val appSnackbarHostState: AppSnackbarHostState,
) : FlowCollector<SettingsEvent> {
    override suspend fun emit(value: SettingsEvent) {
        // Each SettingsEvent subtype has its own branch. NavigateToRules builds a new
        // SmsCodeRulesRoute every time, while RecordsRoute is passed as is.
        when (value) {
            is SettingsEvent.StartPlayUpdate -> activity.requestPlayUpdate()
            is SettingsEvent.ShowPrivacyPolicy -> setPrivacyPolicyDialogShown(showPrivacyPolicyDialog, true)
            is SettingsEvent.NavigateToRules -> setRequestedTab(requestedTab, SmsCodeRulesRoute())
            is SettingsEvent.NavigateToRecords -> setRequestedTab(requestedTab, RecordsRoute)
            is SettingsEvent.ShowSnackbar -> {
                // Launching keeps emit from waiting on showSnackbarEvent, so events after this one
                // are handled without delay.
                scope.launch {
                    showSnackbarEvent(appSnackbarHostState, value)
                }
            }
        }
    }
}
