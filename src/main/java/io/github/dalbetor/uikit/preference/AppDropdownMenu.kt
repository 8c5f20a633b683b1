/*
 * Shows a single-choice picker whose form depends on the UiKitStyle from the composition. Under
 * Miuix it opens a titled dialog holding a selectable option list; otherwise it shows a Material
 * dropdown menu. Visibility comes only from the caller's expanded flag, and a selection always
 * reports the option's index. In the Material path a click selects and then dismisses. The dialog
 * path passes the choice straight to SingleChoiceOptionList and does not call onDismissRequest
 * itself.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.github.dalbetor.uikit.surface.AppBasicDialog
import io.github.dalbetor.uikit.surface.AppDialogSurface
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text

@Composable
fun AppDropdownMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    title: String,
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Returning early removes the menu or dialog from composition while collapsed, which is why
    // the Material menu below gets a constant expanded = true.
    if (!expanded) return

    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        AppBasicDialog(
            onDismissRequest = onDismissRequest,
            modifier = modifier,
        ) {
            DropdownDialogContent(
                title = title,
                options = options,
                selectedIndex = selectedIndex,
                onOptionSelected = onOptionSelected,
                enabled = enabled,
            )
        }
    } else {
        DropdownMenu(
            expanded = true,
            onDismissRequest = onDismissRequest,
            modifier = modifier,
        ) {
            DropdownItems(
                options = options,
                onOptionSelected = onOptionSelected,
                onDismissRequest = onDismissRequest,
                enabled = enabled,
            )
        }
    }
}

@Composable
private fun DropdownItemText(text: String) {
    Text(text)
}

@Composable
private fun DropdownDialogContent(
    title: String,
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    enabled: Boolean,
) {
    AppDialogSurface(
        title = title,
        content = {
            SingleChoiceDialogContent(
                options = options,
                selectedIndex = selectedIndex,
                enabled = enabled,
                onOptionSelected = onOptionSelected,
            )
        },
    )
}

@Composable
private fun ColumnScope.DropdownItems(
    options: List<String>,
    onOptionSelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    enabled: Boolean,
) {
    // Each item reports its own list index, then requests dismissal, so the menu closes after any
    // choice; with an empty list the menu has no items.
    options.forEachIndexed { index, option ->
        DropdownMenuItem(
            text = { DropdownItemText(text = option) },
            onClick = {
                onOptionSelected(index)
                onDismissRequest()
            },
            enabled = enabled,
        )
    }
}

@Composable
private fun ColumnScope.SingleChoiceDialogContent(
    options: List<String>,
    selectedIndex: Int,
    onOptionSelected: (Int) -> Unit,
    enabled: Boolean,
) {
    // Passes the options, the current index and enabled through unchanged; onOptionSelected fires
    // with the chosen index, and nothing here closes the dialog.
    SingleChoiceOptionList(
        list = options,
        selectedIndex = selectedIndex,
        onSelectionChange = onOptionSelected,
        enabled = enabled,
    )
}
