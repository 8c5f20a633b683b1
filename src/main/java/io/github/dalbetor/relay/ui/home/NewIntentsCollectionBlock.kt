/*
 * Collects the activity's newIntents channel as a flow and hands each intent to a
 * NewIntentCollector. invoke suspends until collection ends or is cancelled.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import kotlinx.coroutines.flow.receiveAsFlow
import unnamed.SettingsStateCell

internal class NewIntentsCollectionBlock(
    private val activity: MainActivity,
    private val viewModel: SettingsViewModel,
    private val requestedTab: SettingsStateCell,
) {
    suspend operator fun invoke() {
        // receiveAsFlow gives each channel element to only one collector, so a second concurrent
        // collection would split intents between the two.
        activity.newIntents.receiveAsFlow().collect(
            NewIntentCollector(
                viewModel = viewModel,
                activity = activity,
                requestedTab = requestedTab,
            )
        )
    }
}
