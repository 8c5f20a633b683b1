/*
 * Holds shared composable lambdas: an empty content slot and a clear-action icon whose
 * accessibility label comes from the kit's own string resource.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.ui.res.stringResource

internal val emptyComposableContent: @Composable () -> Unit = {}

internal val clearActionIcon: @Composable () -> Unit = {
    AppIcon(
        imageVector = Icons.Filled.Clear,
        contentDescription = stringResource(R.string.uikit_action_clear),
    )
}
