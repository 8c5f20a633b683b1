/*
 * Draws an AppIcon from vr5.b() whose content description is the localized back-action string, so
 * screen readers announce it.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.vr5

@Composable
fun invokeRelayConfigBackIcon(): Unit {
    AppIcon(
        icon = vr5.b(),
        contentDescription = stringResource(R.string.action_back),
    )
}
