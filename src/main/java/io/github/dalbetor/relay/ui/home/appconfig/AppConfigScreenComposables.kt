/*
 * Shows a workspace trailing icon whose image vector comes from b55.e().
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.surface.WorkspaceTrailingIcon
import unnamed.b55

@Composable
internal fun renderTrailingIcon() {
    WorkspaceTrailingIcon(
        imageVector = b55.e()
    )
}
