/*
 * Receives each intent that arrives after launch and passes it to handleIncomingIntent with the
 * view model and requested-tab cell. The activity then clears data only for intents reported as
 * handled.
 */
package io.github.dalbetor.relay.ui.home

import android.content.Intent
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SettingsStateCell

internal class NewIntentCollector(
    private val viewModel: SettingsViewModel,
    private val activity: MainActivity,
    private val requestedTab: SettingsStateCell,
) : FlowCollector<Intent> {
    override suspend fun emit(value: Intent) {
        val handled = handleIncomingIntent(viewModel, requestedTab, value)
        if (handled) {
            // clearIntent is false here, while the launch path in HandleLaunchIntentBlock passes
            // true.
            activity.clearHandledIntentData(value, clearIntent = false)
        }
    }
}
