/*
 * Holds shared sizes, gaps and per-style content padding for workspace list rows.
 */
package io.github.dalbetor.uikit.surface

import io.github.dalbetor.uikit.theme.spacing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object WorkspaceListItemDefaults {
    val iconSize: Dp = 40.dp
    /**
     * The column is 16 dp wider than iconSize, leaving room around the 40 dp icon.
     */
    val iconColumnWidth: Dp = 56.dp
    val leadingGap: Dp = 16.dp
    val trailingGap: Dp = 12.dp
    val selectionGap: Dp = 12.dp
    val textLineGap: Dp = 4.dp
    val dividerInset: Dp = 16.dp
    /**
     * A half-dp hairline, which is thinner than one pixel on low-density screens.
     */
    val dividerThickness: Dp = 0.5.dp

    /**
     * Reads the theme spacing scale, so it follows spacing changes, and uses a larger end inset
     * than start.
     */
    @Composable
    fun expressiveContentPadding(): PaddingValues =
        PaddingValues(
            start = MaterialTheme.spacing.large,
            end = MaterialTheme.spacing.extraLarge,
            top = MaterialTheme.spacing.medium,
            bottom = MaterialTheme.spacing.medium,
        )

    /**
     * Fixed dp values that ignore the theme spacing scale and are symmetric on each axis.
     */
    @Composable
    fun miuixContentPadding(): PaddingValues =
        PaddingValues(
            start = 18.dp,
            top = 14.dp,
            end = 18.dp,
            bottom = 14.dp,
        )
}
