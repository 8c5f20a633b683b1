/*
 * Turns a list of row identifiers into diagnostics preference rows, choosing for each one an arrow
 * or switch composable and wiring it to the matching label, state flag and callback. The layout's
 * share entry mode decides where the share action lives, which ties the share row and the verbose
 * row together so that only one of them carries it. The analytics row takes its text from string
 * resources rather than from the labels object.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.uikit.R

/**
 * Renders the runtime log diagnostics preference rows in the order given by [layout].
 * Optional rows are skipped when their label or callback is missing.
 */
@Composable
fun RuntimeLogDiagnosticsItems(
    labels: RuntimeLogDiagnosticsLabels,
    state: RuntimeLogDiagnosticsState,
    callbacks: RuntimeLogDiagnosticsCallbacks,
    layout: RuntimeLogDiagnosticsLayout = RuntimeLogDiagnosticsLayout(),
) {
    // distinct() keeps the first occurrence of each entry, so a repeated item draws only one row;
    // for example [RETENTION, CLEAR_LOG, RETENTION] renders retention and then clear log. Items
    // left out of the order are not drawn at all.
    layout.itemOrder.distinct().forEach { item ->
        when (item) {
            RuntimeLogDiagnosticsItem.SHARE_LOG -> {
                // In the VERBOSE_ROW and VERBOSE_TITLE modes this branch draws nothing, so sharing
                // is then reachable only through the verbose row. A null share title also hides
                // the row, even in SEPARATE_ITEM mode.
                if (layout.shareEntryMode == RuntimeLogShareEntryMode.SEPARATE_ITEM) {
                    labels.shareLogTitle?.let { title ->
                        AppArrowItem(
                            title = title,
                            summary = labels.shareLogSummary,
                            onClick = callbacks.onShareLog,
                        )
                    }
                }
            }
            RuntimeLogDiagnosticsItem.VERBOSE_LOG -> {
                // The share action is attached to the verbose row unless it has its own item.
                when (layout.shareEntryMode) {
                    // onShareLog is passed as the row's action while the switch still toggles
                    // verbose logging, so one row serves both purposes.
                    RuntimeLogShareEntryMode.VERBOSE_ROW -> {
                        ActionSwitchItem(
                            title = labels.verboseLogTitle,
                            summary = labels.verboseLogSummary,
                            checked = state.verboseLogEnabled,
                            onAction = callbacks.onShareLog,
                            onCheckedChange = callbacks.onVerboseLogEnabledChange,
                        )
                    }
                    // Clicking the title triggers sharing, while the switch itself stays bound to
                    // the verbose flag.
                    RuntimeLogShareEntryMode.VERBOSE_TITLE -> {
                        StateSwitchItem(
                            title = labels.verboseLogTitle,
                            summary = labels.verboseLogSummary,
                            checked = state.verboseLogEnabled,
                            onTitleClick = callbacks.onShareLog,
                            onCheckedChange = callbacks.onVerboseLogEnabledChange,
                        )
                    }
                    // No share hook is passed here because the SHARE_LOG item supplies it in this
                    // mode.
                    RuntimeLogShareEntryMode.SEPARATE_ITEM -> {
                        StateSwitchItem(
                            title = labels.verboseLogTitle,
                            summary = labels.verboseLogSummary,
                            checked = state.verboseLogEnabled,
                            onCheckedChange = callbacks.onVerboseLogEnabledChange,
                        )
                    }
                }
            }
            RuntimeLogDiagnosticsItem.RETENTION -> {
                AppArrowItem(
                    title = labels.retentionTitle,
                    summary = labels.retentionSummary,
                    onClick = callbacks.onRetentionClick,
                )
            }
            RuntimeLogDiagnosticsItem.CLEAR_LOG -> {
                AppArrowItem(
                    title = labels.clearLogTitle,
                    summary = labels.clearLogSummary,
                    onClick = callbacks.onClearLogClick,
                )
            }
            RuntimeLogDiagnosticsItem.SENSITIVE_LOG -> {
                // The title and the callback must both be present. Even when the row is shown,
                // sensitiveLogControlEnabled can still disable the switch.
                if (labels.sensitiveLogTitle != null && callbacks.onSensitiveLogEnabledChange != null) {
                    StateSwitchItem(
                        title = labels.sensitiveLogTitle,
                        summary = labels.sensitiveLogSummary,
                        checked = state.sensitiveLogEnabled,
                        enabled = state.sensitiveLogControlEnabled,
                        onCheckedChange = callbacks.onSensitiveLogEnabledChange,
                    )
                }
            }
            RuntimeLogDiagnosticsItem.ANALYTICS -> {
                // Only the callback gates this row, because its title and summary come from string
                // resources.
                if (callbacks.onAnalyticsEnabledChange != null) {
                    StateSwitchItem(
                        title = stringResource(R.string.pref_enable_analytics_title),
                        summary = stringResource(R.string.pref_enable_analytics_summary),
                        checked = state.analyticsEnabled,
                        onCheckedChange = callbacks.onAnalyticsEnabledChange,
                    )
                }
            }
        }
    }
}
