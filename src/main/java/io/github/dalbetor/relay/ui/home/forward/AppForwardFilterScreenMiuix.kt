package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vm5
import unnamed.vr5
import unnamed.wr2

/**
 * File-private, so identical copies elsewhere never clash.
 */
@Composable
private fun renderBackIcon() {
    AppIcon(
        icon = vr5.b(),
        contentDescription = stringResource(R.string.action_back)
    )
}

@Composable
private fun wr2.renderPreview() {
    // Hard-coded literal, so it is never translated.
    vm5.d("Preview")
}
