/*
 * Forwards every argument unchanged to the UI kit's StateSwitchItem, the settings switch row the
 * relay screens use.
 */
package io.github.dalbetor.relay.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The settings switch row of the UI kit, as the relay screens use it. */
@Composable
fun StateSwitchItem(
    title: String,
    summary: String?,
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: (Boolean) -> Unit,
) {
    // Fully qualified because this wrapper has the same name.
    io.github.dalbetor.uikit.preference.StateSwitchItem(
        title = title,
        summary = summary,
        checked = checked,
        modifier = modifier,
        enabled = enabled,
        onCheckedChange = onCheckedChange,
    )
}
