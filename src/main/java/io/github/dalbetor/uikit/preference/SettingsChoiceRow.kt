/*
 * Shows a clickable arrow row that opens a single-choice picker, whose form depends on the current
 * style: a bottom sheet of dropdown entries under Miuix, or a dialog under Expressive. A
 * remembered showDialog flag is shared by every path. The row click sets it, and each picker
 * clears it through dismiss, both after a choice is reported and when the picker is dismissed.
 * Under Expressive, a non-null onSlider receives the choice and the position where it was made,
 * instead of onSelect.
 */
package io.github.dalbetor.uikit.preference

import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import androidx.compose.foundation.layout.Column
import top.yukonga.miuix.kmp.extra.DropdownImpl
import top.yukonga.miuix.kmp.extra.SuperBottomSheet
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

@Composable
fun SettingsChoiceRow(
    title: String,
    summary: String,
    options: List<String>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onSlider: ((index: Int, x: Float, y: Float) -> Unit)? = null
) {
    val style = currentUiKitStyle()
    var showDialog by remember { mutableStateOf(false) }
    // Remembered so the same lambda instance is handed to every picker across recompositions; it
    // only clears showDialog.
    val dismiss = remember { { showDialog = false } }

    Box(modifier = modifier.fillMaxWidth()) {
        AppArrowItem(
            title = title,
            summary = summary,
            enabled = enabled,
            onClick = remember { { showDialog = true } },
            modifier = Modifier.fillMaxWidth()
        )

        // The Miuix sheet stays in composition and is toggled through show, while the Expressive
        // dialogs are composed only while showDialog is true.
        when (style) {
            UiKitStyle.Miuix -> SuperBottomSheet(
                show = showDialog,
                onDismissRequest = dismiss
            ) {
                Column {
                    // Each entry gets its index and the total count. Only the entry whose index
                    // equals selectedIndex is marked, so an out-of-range selectedIndex marks none.
                    options.forEachIndexed { index, option ->
                        DropdownImpl(
                            text = option,
                            optionSize = options.size,
                            isSelected = index == selectedIndex,
                            index = index,
                            onSelectedIndexChange = { choice ->
                                onSelect(choice)
                                dismiss()
                            }
                        )
                    }
                }
            }

            UiKitStyle.Expressive -> {
                if (showDialog) {
                    // When onSlider is set, it takes the place of onSelect, so onSelect is never
                    // called on this path.
                    if (onSlider != null) {
                        // The dialog also reports the position where the choice was made.
                        SingleChoicePositionDialog(
                            title,
                            options,
                            selectedIndex,
                            { index, position ->
                                onSlider(index, position.x, position.y)
                                // The choice is reported before the dialog closes, so the callback
                                // runs while showDialog is still true.
                                dismiss()
                            },
                            dismiss
                        )
                    } else {
                        SingleChoiceOptionDialog(
                            title,
                            options,
                            selectedIndex,
                            { index ->
                                onSelect(index)
                                // Same order as the other branches: report the index, then clear
                                // the flag so the dialog leaves composition.
                                dismiss()
                            },
                            dismiss
                        )
                    }
                }
            }
        }
    }
}
