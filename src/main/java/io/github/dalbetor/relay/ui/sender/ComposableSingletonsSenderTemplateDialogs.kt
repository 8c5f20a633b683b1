/*
 * Provides title and supporting-text slots for the app, call and SMS template dialogs. The titles
 * reuse the same string resources as the matching config card headers, so renaming one of those
 * strings changes both places.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole

/**
 * All three supporting-text slots render the same resource in small body style, and only the
 * slot's name tells them apart.
 */
internal val smsTemplateSupportingText: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_template_supporting), role = AppTextRole.BodySmall)
}
internal val callTemplateDialogTitle: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_call_config_title))
}
internal val smsTemplateDialogTitle: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_sms_config_title))
}
internal val callTemplateSupportingText: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_template_supporting), role = AppTextRole.BodySmall)
}
internal val appTemplateSupportingText: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_template_supporting), role = AppTextRole.BodySmall)
}
internal val appTemplateDialogTitle: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_app_config_title))
}
