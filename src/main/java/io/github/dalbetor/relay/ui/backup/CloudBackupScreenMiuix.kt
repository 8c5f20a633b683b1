/*
 * Holds a preview slot text and a back icon built the same way as backIcon.
 */
package io.github.dalbetor.relay.ui.backup

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.NavigationIcons
import unnamed.SlotScope
import unnamed.StringResources
import unnamed.TextWidgets

@Composable
internal fun SlotScope.previewContent() {
    // A fixed literal, not looked up through StringResources, so it stays untranslated.
    TextWidgets.text("Preview")
}

@Composable
internal fun miuixBackIcon() {
    AppIcon(NavigationIcons.back(), StringResources.get(R.string.action_back))
}
