// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: one option
// row of a Miuix dropdown list.
package top.yukonga.miuix.kmp.extra

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun DropdownImpl(
    text: String,
    optionSize: Int,
    isSelected: Boolean,
    index: Int,
    onSelectedIndexChange: (Int) -> Unit,
) {
    val colors = MiuixTheme.colorScheme
    // The first and last rows get extra room at the list's top and bottom edges.
    val top = if (index == 0) 20.dp else 12.dp
    val bottom = if (index == optionSize - 1) 20.dp else 12.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.RadioButton) { onSelectedIndexChange(index) }
            .background(if (isSelected) colors.primary.copy(alpha = 0.12f) else colors.surfaceContainer)
            .padding(start = 20.dp, end = 20.dp, top = top, bottom = bottom),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = if (isSelected) colors.primary else colors.onSurface,
            style = MiuixTheme.textStyles.body1,
        )
        if (isSelected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null, tint = colors.primary)
        }
    }
}

/** The colours of a dropdown row: its text and its background. */
class DropdownColors(val contentColor: Color, val containerColor: Color)

object DropdownDefaults {
    @Composable
    fun dropdownColors(): DropdownColors =
        DropdownColors(MiuixTheme.colorScheme.onSurface, MiuixTheme.colorScheme.surfaceContainer)
}
