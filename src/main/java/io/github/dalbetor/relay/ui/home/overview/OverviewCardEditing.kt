/*
 * Draws the plus icon used when editing cards.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

@Composable
internal fun renderCardEditingAddIcon() {
    // Its content description reuses the forward-filter add string, so it is announced with that
    // action's label.
    AppIcon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(R.string.forward_filter_action_add),
    )
}
