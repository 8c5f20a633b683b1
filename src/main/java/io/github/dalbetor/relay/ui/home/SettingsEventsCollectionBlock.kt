/*
 * Collects the settings view model's events flow with a SettingsEventCollector built from the
 * activity, scope, state cells and snackbar host held here. invoke suspends while collection runs,
 * returning only when the flow completes or the coroutine is cancelled.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

internal class SettingsEventsCollectionBlock(
    private val viewModel: SettingsViewModel,
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val showPrivacyPolicyDialog: MutableState<Boolean>,
    private val requestedTab: MutableState<Any?>,
    private val appSnackbarHostState: AppSnackbarHostState,
) {
    suspend operator fun invoke() {
        // Each invoke creates a fresh collector that holds only these references, so repeated
        // invocations behave the same.
        viewModel.eventsFlow.collect(
            SettingsEventCollector(
                activity = activity,
                scope = scope,
                showPrivacyPolicyDialog = showPrivacyPolicyDialog,
                requestedTab = requestedTab,
                appSnackbarHostState = appSnackbarHostState,
            )
        )
    }
}
