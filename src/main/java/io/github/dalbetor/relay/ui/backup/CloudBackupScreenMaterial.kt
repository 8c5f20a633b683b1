/*
 * Shows the navigation back icon through AppIcon, paired with the localized action_back string
 * from the core resources.
 */
package io.github.dalbetor.relay.ui.backup

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.NavigationIcons
import unnamed.StringResources

@Composable
internal fun backIcon() {
    AppIcon(NavigationIcons.back(), StringResources.get(R.string.action_back))
}
