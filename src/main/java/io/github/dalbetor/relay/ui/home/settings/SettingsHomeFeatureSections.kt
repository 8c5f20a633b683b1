/*
 * Draws two foldable groups of the Settings tab from settings snapshots and passes each row's
 * changes straight to caller callbacks. Every SectionCard gets the caller's expanded flag and
 * toggle, so the caller owns the fold state. The switches show the snapshot values and never
 * change them themselves. A row only moves after the caller writes the change and supplies a new
 * snapshot.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.RelaySettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.RuntimeLogDiagnosticsCallbacks
import io.github.dalbetor.uikit.preference.RuntimeLogDiagnosticsItems
import io.github.dalbetor.uikit.preference.RuntimeLogDiagnosticsLabels
import io.github.dalbetor.uikit.preference.RuntimeLogDiagnosticsState
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.StateSwitchItem

/** Features group: the verification and relay master switches and the theme page; the verification title opens its settings. */
@Composable
internal fun SettingsFeaturesSection(
    verification: VerificationSettingsSnapshot,
    relay: RelaySettingsSnapshot,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onBackClick: () -> Unit,
    onVerificationEnabledChange: (Boolean) -> Unit,
    onThemeClick: () -> Unit,
    onRelayEnabledChange: (Boolean) -> Unit,
) {
    // Gets true with the caller's expanded flag and toggle, so no fold state is remembered in this
    // composable.
    SectionCard(stringResource(R.string.settings_group_features), true, expanded, onToggleExpanded) {
        // A tap on the title goes to onBackClick while the switch goes to
        // onVerificationEnabledChange, so the text and the switch do different things.
        StateSwitchItem(
            title = stringResource(R.string.pref_verification_features_title),
            summary = stringResource(R.string.pref_verification_features_summary),
            checked = verification.enabled,
            onTitleClick = onBackClick,
            onCheckedChange = onVerificationEnabledChange,
        )
        // Unlike the verification row, this one has no title action; its checked state is
        // relay.relayFeaturesEnabled.
        StateSwitchItem(
            title = stringResource(R.string.pref_relay_features_title),
            summary = stringResource(R.string.pref_relay_features_summary),
            checked = relay.relayFeaturesEnabled,
            onCheckedChange = onRelayEnabledChange,
        )
        AppArrowItem(
            title = stringResource(R.string.pref_theme_settings_title),
            summary = stringResource(R.string.pref_theme_settings_summary),
            onClick = onThemeClick,
        )
    }
}

/** Others group: the runtime log rows (verbose switch, retention, clear), the FAQ and the privacy policy. */
@Composable
internal fun SettingsDiagnosticsSection(
    diagnostics: DiagnosticsSettingsSnapshot,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onRuntimeLogTitleClick: () -> Unit,
    onVerboseLogEnabledChange: (Boolean) -> Unit,
    onRuntimeLogRetentionClick: () -> Unit,
    onClearLog: () -> Unit,
    onDynamicLogEnabledChange: (Boolean) -> Unit,
    onPersistLogChange: (Boolean) -> Unit,
    onCrashReportChange: (Boolean) -> Unit,
    onFaqClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
) {
    // Folds the same way as the features group, through the caller's flag and toggle.
    SectionCard(stringResource(R.string.settings_group_others), true, expanded, onToggleExpanded) {
        // The state carries only the verbose flag from the snapshot. onRuntimeLogTitleClick is
        // wired as onShareLog, so the runtime log title action shares the log.
        RuntimeLogDiagnosticsItems(
            labels = RuntimeLogDiagnosticsLabels(
                verboseLogTitle = stringResource(R.string.pref_verbose_log_mode_title),
                verboseLogSummary = stringResource(R.string.pref_verbose_log_mode_summary),
                retentionTitle = stringResource(R.string.pref_runtime_log_retention_days_title),
                retentionSummary = stringResource(R.string.pref_runtime_log_retention_days_summary),
                clearLogTitle = stringResource(R.string.runtime_log_clear_confirm_title),
                clearLogSummary = stringResource(R.string.runtime_log_clear_summary),
            ),
            state = RuntimeLogDiagnosticsState(verboseLogEnabled = diagnostics.verboseLogEnabled),
            callbacks = RuntimeLogDiagnosticsCallbacks(
                onShareLog = onRuntimeLogTitleClick,
                onVerboseLogEnabledChange = onVerboseLogEnabledChange,
                onRetentionClick = onRuntimeLogRetentionClick,
                onClearLogClick = onClearLog,
            ),
        )
        // The FAQ and privacy rows default to no-op callbacks, so a caller that leaves them out
        // gets rows that do nothing when tapped.
        AppArrowItem(title = stringResource(R.string.action_home_faq_title), onClick = onFaqClick)
        AppArrowItem(
            title = stringResource(R.string.pref_privacy_policy_title),
            summary = stringResource(R.string.pref_privacy_policy),
            onClick = onPrivacyPolicyClick,
        )
    }
}
