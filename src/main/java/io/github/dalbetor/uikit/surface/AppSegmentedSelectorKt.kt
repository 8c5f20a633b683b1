/*
 * Draws a single-choice selector for a list of typed options and reports the tapped option's value
 * through onValueChange. The current UiKitStyle decides the look: the Miuix style gets a row of
 * equal-width filter chips, and any other style gets a Material 3 segmented button row. In both
 * branches an option counts as selected when its value equals value, so the caller holds the state
 * and passes it back in.
 */
@file:JvmName("AppSegmentedSelectorKt")

package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> AppSingleChoiceSegmentedSelector(
    options: List<AppSegmentedOption<T>>,
    value: T,
    onValueChange: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list emits nothing at all, so no blank row takes up layout space.
    if (options.isEmpty()) return
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        ) {
            // Selection uses equals, so two options with the same value both show as selected.
            // Tapping an already selected chip still calls onValueChange.
            options.forEach { option ->
                AppFilterChip(
                    option.label,
                    option.value == value,
                    { onValueChange(option.value) },
                    Modifier.weight(1f),
                )
            }
        }
        // Without this return, the Miuix branch would also fall through and draw the segmented row
        // under the chips.
        return
    }
    SingleChoiceSegmentedButtonRow(
        modifier = modifier.fillMaxWidth(),
    ) {
        options.forEachIndexed { index, option ->
            val selected = option.value == value
            // itemShape uses index and count so that only the first and last segments get rounded
            // outer corners. The empty icon slot replaces the default selected checkmark, so the
            // label keeps its full width.
            SegmentedButton(
                selected = selected,
                onClick = { onValueChange(option.value) },
                shape = SegmentedButtonDefaults.itemShape(index = index, count = options.size),
                // Every segment takes an equal share of the row width.
                modifier = Modifier.weight(1f)
                    .heightIn(min = 40.dp),
                icon = {},
            ) {
                // The full-width Box centres the label inside its weighted segment, and one line
                // with an ellipsis stops a long label from making that segment taller.
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    AppText(
                        text = option.label,
                        role = AppTextRole.Body,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}
