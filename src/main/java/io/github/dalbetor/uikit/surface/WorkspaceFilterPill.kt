package io.github.dalbetor.uikit.surface

import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.LocalUiKitStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import unnamed.e90
import unnamed.ln
import unnamed.na4
import unnamed.q52
import unnamed.r5
import unnamed.vm5

@Composable
fun WorkspaceFilterPill(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Under the Miuix style, colors and text style come from the Miuix locals. Otherwise they come
    // from the alternate theme. The selected flag picks between each pair.
    val isMiuix = LocalUiKitStyle.current == UiKitStyle.Miuix
    val containerColor = if (isMiuix) {
        if (selected) e90.a.current.m() else e90.a.current.q()
    } else {
        if (selected) q52.b.current.a.h else q52.b.current.a.F
    }
    val contentColor = if (isMiuix) {
        if (selected) e90.a.current.h() else e90.a.current.k()
    } else {
        if (selected) q52.b.current.a.i else q52.b.current.a.s
    }
    val labelStyle = if (isMiuix) {
        na4.a.current.c()
    } else {
        q52.b.current.b.m
    }
    // Role.Tab together with selected exposes the selection state to accessibility services. When
    // enabled is false, clicks are ignored but the pill still renders.
    val clickableModifier = modifier.selectable(
        selected = selected,
        enabled = enabled,
        role = Role.Tab,
        onClick = onClick,
    )

    // The click area covers the background and the padding, because selectable comes first in the
    // chain.
    Row(
        modifier = clickableModifier
            .background(
                color = containerColor.copy(alpha = if (enabled) 1f else 0.38f),
                shape = RoundedCornerShape(FULL_ROUND_PERCENT),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = ln.a,
        verticalAlignment = r5.D,
    ) {
        vm5.d(
            label,
            color = contentColor.copy(alpha = if (enabled) 1f else 0.38f),
            style = labelStyle,
        )
    }
}

/**
 * A 50% radius on every corner makes both ends semicircular at any pill height.
 */
private const val FULL_ROUND_PERCENT = 50
