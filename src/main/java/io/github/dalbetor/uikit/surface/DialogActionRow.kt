/*
 * Lays out a list of DialogAction entries as one full-width row of text buttons, using Miuix or
 * Material 3 buttons depending on the UiKitStyle read from LocalUiKitStyle. Each action's style
 * picks a color set. Its label, enabled flag and click callback go straight to the button. Equal
 * weights split the row width among the buttons.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.spacing
import top.yukonga.miuix.kmp.basic.ButtonDefaults as MiuixButtonDefaults
import top.yukonga.miuix.kmp.basic.TextButton as MiuixTextButton
import top.yukonga.miuix.kmp.theme.MiuixTheme

/**
 * Render dialog actions side by side through the active UI style.
 *
 * Every action takes an equal share of the row width; the button colors follow the action's
 * [DialogActionStyle].
 */
@Composable
fun DialogActionRow(
    actions: List<DialogAction>,
    modifier: Modifier = Modifier,
) {
    // With no actions nothing is composed, so the row takes up no space at all.
    if (actions.isEmpty()) return
    // Only the Miuix style takes this branch; every other style value falls through to the
    // Material 3 row.
    if (UiKitStyle.Miuix == LocalUiKitStyle.current) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
        ) {
            // Each button gets weight 1f, so widths split evenly: two actions in a 300dp row with
            // a 12dp gap get 144dp each.
            actions.forEach { action ->
                val colors = when (action.style) {
                    DialogActionStyle.Primary -> MiuixButtonDefaults.textButtonColorsPrimary()
                    // Danger only overrides the text color with the theme's error color, while
                    // Secondary keeps the plain Miuix defaults.
                    DialogActionStyle.Danger -> MiuixButtonDefaults.textButtonColors(
                        textColor = MiuixTheme.colorScheme.error,
                    )
                    DialogActionStyle.Secondary -> MiuixButtonDefaults.textButtonColors()
                }
                MiuixTextButton(
                    text = action.label,
                    onClick = action.onClick,
                    modifier = Modifier.weight(1f),
                    enabled = action.enabled,
                    colors = colors,
                )
            }
        }
    } else {
        // The gap here comes from the theme's small spacing instead of the fixed 12dp used by the
        // Miuix row.
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small, Alignment.End),
        ) {
            actions.forEach { action ->
                val colors = when (action.style) {
                    DialogActionStyle.Primary -> ButtonDefaults.textButtonColors()
                    DialogActionStyle.Danger -> ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.error,
                    )
                    // Secondary is muted to onSurfaceVariant, while Primary keeps the default text
                    // button colors.
                    DialogActionStyle.Secondary -> ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // The Material TextButton takes its label as a content slot, whereas the Miuix
                // button takes it as a text parameter.
                TextButton(
                    onClick = action.onClick,
                    modifier = Modifier.weight(1f),
                    enabled = action.enabled,
                    colors = colors,
                ) {
                    Text(action.label)
                }
            }
        }
    }
}
