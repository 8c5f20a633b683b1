package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vr5

/**
 * File-private, so same-named copies in other screen files never clash.
 */
@Composable
private fun renderBackIcon() {
    AppIcon(
        icon = vr5.b(),
        contentDescription = stringResource(R.string.action_back)
    )
}
