/*
 * Holds two composables: one ignores its padding and passes "Preview" to vm5.d, the other draws an
 * AppIcon from vr5.b() labeled with the localized back-action string.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vm5
import unnamed.vr5

@Composable
fun invokeRemoteAgentPreview(paddingValues: PaddingValues) {
    vm5.d("Preview")
}

@Composable
fun invokeRemoteAgentMiuixBackIcon(): Unit {
    AppIcon(
        icon = vr5.b(),
        contentDescription = stringResource(R.string.action_back),
    )
}
