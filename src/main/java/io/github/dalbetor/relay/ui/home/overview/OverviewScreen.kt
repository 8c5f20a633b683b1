/*
 * Provides the Material add icon and the Material overview shell, which puts the caller's body
 * inside the expressive page scaffold.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.PageScaffoldExpressive

@Composable
internal fun renderAddIcon() {
    // It is built the same way as the card-editing add icon, with the same label.
    AppIcon(
        imageVector = Icons.Filled.Add,
        contentDescription = stringResource(R.string.forward_filter_action_add),
    )
}

/** The Material shell of the overview: a top bar with the title and actions over the body. */
@Composable
internal fun OverviewScreenMaterial(
    title: String,
    actions: @Composable RowScope.() -> Unit,
    body: @Composable (Dp, PaddingValues) -> Unit,
) {
    // The body gets the scaffold's top padding as a separate Dp along with the full padding, so it
    // can offset its top by itself; the scaffold's second lambda argument is unused.
    PageScaffoldExpressive(title = title, actions = actions) { innerPadding, _ ->
        body(innerPadding.calculateTopPadding(), innerPadding)
    }
}
