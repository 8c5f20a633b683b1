// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix
// text button (a rounded filled button that takes its label as a string).
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Immutable
class TextButtonColors(
    val color: Color,
    val disabledColor: Color,
    val textColor: Color,
    val disabledTextColor: Color,
)

object ButtonDefaults {
    @Composable
    fun textButtonColors(
        color: Color = MiuixTheme.colorScheme.secondaryContainer,
        disabledColor: Color = MiuixTheme.colorScheme.secondaryContainer.copy(alpha = 0.6f),
        textColor: Color = MiuixTheme.colorScheme.onSecondaryContainer,
        disabledTextColor: Color = MiuixTheme.colorScheme.onSecondaryContainer.copy(alpha = 0.38f),
    ): TextButtonColors = TextButtonColors(color, disabledColor, textColor, disabledTextColor)

    @Composable
    fun textButtonColorsPrimary(): TextButtonColors = TextButtonColors(
        color = MiuixTheme.colorScheme.primary,
        disabledColor = MiuixTheme.colorScheme.primary.copy(alpha = 0.4f),
        textColor = MiuixTheme.colorScheme.onPrimary,
        disabledTextColor = MiuixTheme.colorScheme.onPrimary.copy(alpha = 0.6f),
    )
}

@Composable
fun TextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: TextButtonColors = ButtonDefaults.textButtonColors(),
) {
    val shape = RoundedCornerShape(16.dp)
    Box(
        modifier = modifier
            .defaultMinSize(minWidth = 58.dp, minHeight = 40.dp)
            .clip(shape)
            .background(if (enabled) colors.color else colors.disabledColor)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = if (enabled) colors.textColor else colors.disabledTextColor,
            style = MiuixTheme.textStyles.button,
        )
    }
}
