package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vm5
import unnamed.wr2
import unnamed.StringResources
import unnamed.SuspendUtils

@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = SuspendUtils.b(),
        contentDescription = StringResources.e(R.string.action_back),
    )
}

/**
 * Needs a wr2 receiver in scope; the literal label stays the same in every locale.
 */
@Composable
private fun wr2.renderPreview() {
    vm5.d(text = "Preview")
}
