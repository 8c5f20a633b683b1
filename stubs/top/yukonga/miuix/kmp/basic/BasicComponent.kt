// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix
// BasicComponent list row (optional left action, title, summary, right actions).
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Immutable
class BasicComponentColors(private val color: Color, private val disabledColor: Color) {
    fun color(enabled: Boolean): Color = if (enabled) color else disabledColor
}

object BasicComponentDefaults {
    @Composable
    fun titleColor(
        color: Color = MiuixTheme.colorScheme.onSurface,
        disabledColor: Color = MiuixTheme.colorScheme.onSurface.copy(alpha = 0.38f),
    ): BasicComponentColors = BasicComponentColors(color, disabledColor)

    @Composable
    fun summaryColor(
        color: Color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
        disabledColor: Color = MiuixTheme.colorScheme.onSurfaceVariantSummary.copy(alpha = 0.38f),
    ): BasicComponentColors = BasicComponentColors(color, disabledColor)
}

@Composable
fun BasicComponent(
    modifier: Modifier = Modifier,
    title: String? = null,
    titleColor: BasicComponentColors = BasicComponentDefaults.titleColor(),
    summary: String? = null,
    summaryColor: BasicComponentColors = BasicComponentDefaults.summaryColor(),
    leftAction: (@Composable () -> Unit)? = null,
    rightActions: @Composable RowScope.() -> Unit = {},
    onClick: (() -> Unit)? = null,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .heightIn(min = 56.dp)
            .then(if (onClick != null) Modifier.clickable(enabled = enabled, onClick = onClick) else Modifier)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leftAction != null) {
            Box(modifier = Modifier.padding(end = 16.dp)) { leftAction() }
        }
        Column(modifier = Modifier.weight(1f)) {
            if (title != null) {
                Text(text = title, color = titleColor.color(enabled), style = MiuixTheme.textStyles.headline1)
            }
            if (summary != null) {
                Text(text = summary, color = summaryColor.color(enabled), style = MiuixTheme.textStyles.body2)
            }
        }
        rightActions()
    }
}
