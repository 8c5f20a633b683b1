/*
 * Shows the runtime log retention dialog, a non-negative integer input seeded with the current day
 * count, with its title, hint and error text taken from string resources.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preference.NonNegativeIntegerInputDialog

@Composable
internal fun SettingsRuntimeLogRetentionDialog(
    days: Int,
    onDismissRequest: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    NonNegativeIntegerInputDialog(
        title = androidx.compose.ui.res.stringResource(R.string.pref_runtime_log_retention_days_title),
        initialValue = days,
        errorMessage = androidx.compose.ui.res.stringResource(
            R.string.pref_runtime_log_retention_days_error,
        ),
        minValue = 1,
        hint = androidx.compose.ui.res.stringResource(R.string.pref_runtime_log_retention_days_hint),
        onDismissRequest = onDismissRequest,
        onConfirm = { value -> onConfirm(value) },
    )
}
