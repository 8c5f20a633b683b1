package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vm5
import unnamed.wr2
import unnamed.StringResources
import unnamed.SuspendUtils
import unnamed.SaveIcon

@Composable
private fun renderBackIcon() {
    AppIcon(imageVector = SuspendUtils.b(), contentDescription = StringResources.e(R.string.action_back))
}

@Composable
private fun renderSaveIcon() {
    AppIcon(imageVector = SaveIcon.a(), contentDescription = StringResources.e(R.string.save))
}

/**
 * Can only be called with a wr2 receiver in scope. The label is a literal, so it is not localized.
 */
@Composable
private fun wr2.renderPreview() {
    vm5.d(text = "Preview")
}
