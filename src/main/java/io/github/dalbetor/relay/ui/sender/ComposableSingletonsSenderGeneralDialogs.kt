/*
 * Supplies plain, unstyled text slots used as titles for the general config dialog and the custom
 * template dialog, both read from localized string resources.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText

internal val generalConfigDialogTitle: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_general_config_title))
}
internal val customTemplateDialogTitle: @Composable () -> Unit = {
    AppText(stringResource(R.string.sender_custom_template_dialog_title))
}
