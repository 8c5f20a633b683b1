package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.StringResources
import unnamed.SuspendUtils

/**
 * Screen readers announce the content description, which is localized through the string resource.
 */
@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = SuspendUtils.b(),
        contentDescription = StringResources.e(R.string.action_back),
    )
}
