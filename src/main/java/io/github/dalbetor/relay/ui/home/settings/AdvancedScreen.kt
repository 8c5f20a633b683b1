/*
 * Builds the Advanced settings tab once as a scrolling body lambda and hands it, with the tab
 * title, to a shell picked by the current UI kit style. The body only draws rows. Every navigation
 * decision stays with the caller through the click callbacks, so the screen keeps no state of its
 * own. The shell supplies the padding the body receives, and the body adds its own extra top inset
 * after applying it.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle

/**
 * The Advanced tab: a menu of the relay, keep-alive, reminder, scheduled-task, intercept,
 * remote-agent, verification, code-rule and blacklist pages; each entry hands its click to the caller.
 */
@Composable
fun AdvancedScreen(
    topContentPadding: Dp = 0.dp,
    onRelayConfigClick: () -> Unit,
    onKeepAliveClick: () -> Unit,
    onRemindersClick: () -> Unit,
    onScheduledTasksClick: () -> Unit,
    onVerificationClick: () -> Unit,
    onCodeRulesClick: () -> Unit,
    onBlacklistHitsClick: () -> Unit,
    onInterceptClick: () -> Unit,
    onRemoteAgentClick: () -> Unit,
) {
    // The body is a lambda so that either style shell can place it inside its own scaffold. The
    // shell's padding is applied first and topContentPadding is added on top. For example, a shell
    // top padding of 56.dp and a caller value of 16.dp give 72.dp. The 8.dp spacer and the 8.dp
    // column gap then put the first card 88.dp down.
    val body: @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit = { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(top = topContentPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The Column spaces children 8.dp apart, so this spacer plus that gap leaves 16.dp
            // between the padded top edge and the first card.
            Spacer(Modifier.height(8.dp))
            // Rows appear in the order of these calls, so reordering the calls reorders the menu.
            // Each click lambda only forwards to its callback and passes no arguments.
            SectionCard(stringResource(R.string.settings_group_advanced)) {
                AppArrowItem(
                    stringResource(R.string.pref_relay_config_title),
                    summary = stringResource(R.string.pref_relay_config_summary),
                ) { onRelayConfigClick() }
                AppArrowItem(
                    stringResource(R.string.settings_group_background_keepalive),
                    summary = stringResource(R.string.advanced_keepalive_summary),
                ) { onKeepAliveClick() }
                AppArrowItem(
                    stringResource(R.string.scheduled_reminder_entry_title),
                    summary = stringResource(R.string.scheduled_reminder_entry_summary),
                ) { onRemindersClick() }
                AppArrowItem(
                    stringResource(R.string.scheduled_task_entry_title),
                    summary = stringResource(R.string.scheduled_task_entry_summary),
                ) { onScheduledTasksClick() }
                // The intercept row has no summary, so it is a title-only arrow item.
                AppArrowItem(stringResource(R.string.tab_intercept)) { onInterceptClick() }
                AppArrowItem(
                    stringResource(R.string.pref_remote_agent_title),
                    summary = stringResource(R.string.pref_remote_agent_summary),
                ) { onRemoteAgentClick() }
            }
            // The verification, code-rule and blacklist-hit pages sit in a second card under the
            // verification features title.
            SectionCard(stringResource(R.string.pref_verification_features_title)) {
                AppArrowItem(
                    stringResource(R.string.pref_verification_settings_title),
                    summary = stringResource(R.string.pref_verification_settings_summary),
                ) { onVerificationClick() }
                AppArrowItem(
                    stringResource(R.string.pref_code_rules_title),
                    summary = stringResource(R.string.pref_code_rules_summary),
                ) { onCodeRulesClick() }
                AppArrowItem(stringResource(R.string.sms_blacklist_hit_list_title)) { onBlacklistHitsClick() }
            }
        }
    }
    val title = stringResource(R.string.tab_advanced)
    // Kotlin requires a when over an enum subject to cover every value. A new UiKitStyle value
    // will not compile until it is mapped to a shell here.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> AdvancedScreenMiuix(title, body)
        // The Expressive style is drawn with the Material shell.
        UiKitStyle.Expressive -> AdvancedScreenMaterial(title, body)
    }
}
