/*
 * Three composables that each show one localized string through AppText: the title and summary of
 * the forward filter on the app detail screen, and the notify channel config title.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText

@Composable
internal fun renderForwardFilterTitle() {
    AppText(stringResource(R.string.app_detail_forward_filter_title))
}

@Composable
internal fun renderNotifyChannelConfigTitle() {
    AppText(stringResource(R.string.app_notify_channel_config_title))
}

@Composable
internal fun renderForwardFilterSummary() {
    AppText(stringResource(R.string.app_detail_forward_filter_summary))
}
