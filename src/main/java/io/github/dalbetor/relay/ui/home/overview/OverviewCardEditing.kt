package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.ComposeUtils2
import unnamed.StringResources

/**
 * The content description gives screen readers a label for the add icon, and it uses the same text
 * as the add action.
 */
@Composable
internal fun renderCardEditingAddIcon() {
    AppIcon(
        imageVector = ComposeUtils2.getFilledAddIcon(),
        contentDescription = StringResources.getString(R.string.forward_filter_action_add),
    )
}
