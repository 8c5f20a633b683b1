package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.SuspendUtils
import unnamed.StringResources
import unnamed.SaveIcon

/**
 * File-private, so the same name in the Miuix file of this package does not clash.
 */
@Composable
private fun renderSaveIcon() {
    AppIcon(imageVector = SaveIcon.a(), contentDescription = StringResources.e(R.string.save))
}

@Composable
private fun renderBackIcon() {
    AppIcon(imageVector = SuspendUtils.b(), contentDescription = StringResources.e(R.string.action_back))
}
