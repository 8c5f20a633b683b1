/*
 * Resolves an AppShapeRole to a Shape for the active UI kit style: under Miuix each role gets a
 * fixed rounded-corner radius, otherwise it reads the matching slot of MaterialTheme.shapes, so
 * Material shapes follow the enclosing theme.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

@Composable
@ReadOnlyComposable
fun appShape(role: AppShapeRole): Shape {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        return miuixShape(role)
    }
    return materialShape(role)
}

@Composable
@ReadOnlyComposable
private fun materialShape(role: AppShapeRole): Shape =
    when (role) {
        AppShapeRole.Small -> MaterialTheme.shapes.small
        AppShapeRole.Medium -> MaterialTheme.shapes.medium
        AppShapeRole.Large -> MaterialTheme.shapes.large
        AppShapeRole.ExtraLarge -> MaterialTheme.shapes.extraLarge
    }

/**
 * Not composable because it reads no theme state; radii grow 8, 12, 16 and 28 dp from Small to
 * ExtraLarge, so Medium is always 12.dp.
 */
private fun miuixShape(role: AppShapeRole): Shape =
    when (role) {
        AppShapeRole.Small -> RoundedCornerShape(8.dp)
        AppShapeRole.Medium -> RoundedCornerShape(12.dp)
        AppShapeRole.Large -> RoundedCornerShape(16.dp)
        AppShapeRole.ExtraLarge -> RoundedCornerShape(28.dp)
    }
