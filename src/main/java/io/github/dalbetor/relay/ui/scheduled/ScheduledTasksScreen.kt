package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.text.AppText
import unnamed.ScreenComponents
import unnamed.StringResources

/**
 * Internal, so both screen variants in this module can share these dialog pieces.
 */
@Composable
internal fun renderDeleteDialogTitle() {
    AppText(
        text = StringResources.e(R.string.scheduled_task_delete_dialog_title),
    )
}

@Composable
internal fun renderDeleteDialogMessage() {
    AppText(
        text = StringResources.e(R.string.scheduled_task_delete_dialog_message),
    )
}

/**
 * Screen readers announce this localized description for the icon.
 */
@Composable
internal fun renderDeleteIcon() {
    AppIcon(
        imageVector = ScreenComponents.getDeleteIcon(),
        contentDescription = StringResources.e(R.string.action_delete),
    )
}
