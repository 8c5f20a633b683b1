package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.ComposeUtils
import unnamed.StringResources

/**
 * One shared no-op slot, so callers reuse this instance instead of creating a new lambda.
 */
internal val emptyComposableContent: @Composable () -> Unit = {}

/**
 * The localized description lets accessibility services announce the clear action.
 */
internal val clearActionIcon: @Composable () -> Unit = {
    AppIcon(
        imageVector = ComposeUtils.getClearIcon(),
        contentDescription = StringResources.load(R.string.uikit_action_clear),
    )
}
