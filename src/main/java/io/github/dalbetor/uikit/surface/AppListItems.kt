/*
 * Renders one list row with a title, an optional summary, leading and trailing slots and click
 * handling, picking its widgets from the current LocalUiKitStyle. The Miuix style draws a
 * BasicComponent with Miuix theme colors. Any other style falls through to a Material3 ListItem
 * whose label and summary are drawn by the two private text helpers below.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.BasicComponent
import top.yukonga.miuix.kmp.basic.BasicComponentDefaults
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun AppListItem(
    title: String,
    modifier: Modifier = Modifier,
    summary: String? = null,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    val themeKind = LocalUiKitStyle.current
    if (themeKind == UiKitStyle.Miuix) {
        // Disabled title and summary use the same colors at 38% alpha.
        BasicComponent(
            modifier = modifier.fillMaxWidth(),
            title = title,
            titleColor = BasicComponentDefaults.titleColor(
                color = MiuixTheme.colorScheme.onSurface,
                disabledColor = MiuixTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            ),
            summary = if (!summary.isNullOrEmpty()) summary else null,
            summaryColor = BasicComponentDefaults.summaryColor(
                color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                disabledColor = MiuixTheme.colorScheme.onSurfaceVariantSummary.copy(alpha = 0.38f)
            ),
            leftAction = leadingContent,
            rightActions = {
                if (trailingContent != null) {
                    // Trailing content gets 8.dp of end padding and is centered vertically inside
                    // the Miuix right-action row. With no trailing content the slot stays empty.
                    Row(modifier = Modifier.padding(end = 8.dp).align(Alignment.CenterVertically)) {
                        trailingContent()
                    }
                }
            },
            onClick = onClick,
            enabled = enabled
        )
        // Stops here so the Material row below is not drawn as well.
        return
    }
    // Click handling exists only when onClick is given. enabled is read only by this clickable, so
    // without onClick it has no effect in this branch.
    val clickableModifier = if (onClick != null) {
        modifier.clickable(enabled = enabled, onClick = onClick)
    } else {
        modifier
    }
    // Empty summaries are treated like null, so no supporting line or blank space appears.
    val summaryText = if (summary.isNullOrEmpty()) null else summary
    val supportingContent: (@Composable () -> Unit)? = if (summaryText != null) {
        { AppListItemSummary(summaryText) }
    } else {
        null
    }
    // The transparent container lets the row take the background of whatever surface holds it.
    ListItem(
        headlineContent = { AppListItemLabel(title) },
        modifier = clickableModifier,
        supportingContent = supportingContent,
        leadingContent = leadingContent,
        trailingContent = trailingContent,
        colors = ListItemDefaults.colors(containerColor = Color.Transparent)
    )
}

@Composable
private fun AppListItemLabel(title: String) {
    Text(
        text = title,
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
}

@Composable
private fun AppListItemSummary(summary: String) {
    Text(
        text = summary,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium
    )
}
