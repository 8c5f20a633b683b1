package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.ComposeUtils2
import unnamed.StringResources

/**
 * Uses the same icon and the same add-action string as the card-editing add icon.
 */
@Composable
internal fun renderAddIcon() {
    AppIcon(
        imageVector = ComposeUtils2.getFilledAddIcon(),
        contentDescription = StringResources.getString(R.string.forward_filter_action_add),
    )
}
