/*
 * Shows the localized title of the usage-stats permission dialog through AppText.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText

@Composable
internal fun renderUsagePermissionTitle() {
    AppText(stringResource(R.string.usage_permission_title))
}
