/*
 * Handles the intent the activity was launched with by passing it to handleIncomingIntent. Only
 * when that reports the intent as handled does the activity clear its handled data, with the
 * intent itself cleared too.
 */
package io.github.dalbetor.relay.ui.home

import android.content.Intent
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import unnamed.SettingsStateCell

internal class HandleLaunchIntentBlock(
    private val launchIntent: Intent?,
    private val viewModel: SettingsViewModel,
    private val requestedTab: SettingsStateCell,
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        // With a null launch intent, let yields null and null == true is false, so nothing is
        // cleared.
        val handled = launchIntent?.let { intent ->
            handleIncomingIntent(viewModel, requestedTab, intent)
        } == true
        if (handled) {
            activity.clearHandledIntentData(launchIntent, clearIntent = true)
        }
    }
}
