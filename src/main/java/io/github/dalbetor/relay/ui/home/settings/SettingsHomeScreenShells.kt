/*
 * Wraps the Settings tab content in either the Expressive or the Miuix page scaffold, both with
 * the same optional runtime-log action in the bar. Each scaffold hands back padding and a content
 * modifier. The modifier goes on a Box, and the padding is passed to the content unchanged.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.PageScaffoldExpressive
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix

/** The Settings tab in Material: a top-level page (no back) whose bar opens the runtime log. */
@Composable
internal fun SettingsHomeScreenMaterial(
    title: String,
    onRuntimeLogClick: (() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    // A null onRuntimeLogClick is passed on to RuntimeLogAction, which then draws nothing.
    PageScaffoldExpressive(title = title, actions = { RuntimeLogAction(onRuntimeLogClick) }) { innerPadding, contentModifier ->
        Box(contentModifier) { content(innerPadding) }
    }
}

/** Miuix twin of SettingsHomeScreenMaterial; only the scaffold differs. */
@Composable
internal fun SettingsHomeScreenMiuix(
    title: String,
    onRuntimeLogClick: (() -> Unit)?,
    content: @Composable (PaddingValues) -> Unit,
) {
    PageScaffoldMiuix(title = title, actions = { RuntimeLogAction(onRuntimeLogClick) }) { innerPadding, contentModifier ->
        Box(contentModifier) { content(innerPadding) }
    }
}

/** Without a runtime-log destination the bar has no action. */
@Composable
private fun RowScope.RuntimeLogAction(onRuntimeLogClick: (() -> Unit)?) {
    // The early return leaves the actions row empty instead of showing a button with no target.
    if (onRuntimeLogClick == null) return
    AppIconButton(onClick = onRuntimeLogClick) { AppIcon(Icons.AutoMirrored.Filled.List, null) }
}
