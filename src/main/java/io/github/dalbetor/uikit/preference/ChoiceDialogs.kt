/*
 * Builds single-choice dialogs on top of a radio-button row list, where callers own the selected
 * index and must pass each new index back in as selectedIndex. SingleChoiceOptionDialog picks the
 * layout: a plain titled surface when it gets no buttons, or an alert dialog with button slots
 * when it gets any. The confirm and value variants wrap it. The value variants map between a
 * stored string and a list position through selectedValueIndex, on the way in, and the parallel
 * values list, on the way out. The position variant instead reports the tapped index together with
 * a screen coordinate.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppBasicDialog
import io.github.dalbetor.uikit.surface.AppDialogSurface
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor

/**
 * Always passes both button slots, so the option dialog takes its alert-dialog branch. Confirm
 * stays disabled unless selectedIndex points into items, so an index of -1 or an empty list leaves
 * only Cancel usable.
 */
@Composable
fun SingleChoiceConfirmDialog(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onSelectionChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    SingleChoiceOptionDialog(
        title = title,
        items = items,
        selectedIndex = selectedIndex,
        onSelectionChange = onSelectionChange,
        onDismiss = onDismiss,
        modifier = modifier,
        confirmContent = {
            AppTextButton(
                text = stringResource(R.string.uikit_action_confirm),
                onClick = onConfirm,
                enabled = selectedIndex in items.indices
            )
        },
        dismissContent = {
            AppTextButton(
                text = stringResource(R.string.uikit_action_cancel),
                onClick = onDismiss
            )
        }
    )
}

@Composable
fun SingleChoiceOptionDialog(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onSelectionChange: (Int) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    confirmContent: (@Composable () -> Unit)? = null,
    dismissContent: (@Composable () -> Unit)? = null
) {
    // With no buttons at all, a row tap only calls onSelectionChange, and closing the dialog rests
    // on onDismiss or on the caller.
    if (confirmContent == null && dismissContent == null) {
        AppBasicDialog(
            onDismissRequest = onDismiss,
            modifier = modifier
        ) {
            AppDialogSurface(
                title = title,
                modifier = modifier
            ) {
                SingleChoiceOptionList(
                    list = items,
                    selectedIndex = selectedIndex,
                    onSelectionChange = onSelectionChange
                )
            }
        }
        // The early return stops the alert dialog below from also being composed.
        return
    }

    // The confirm slot is always given a lambda that may draw nothing, so with only dismissContent
    // the dialog shows just the dismiss button; dismissButton is passed through and may be null.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        title = { Text(text = title) },
        text = {
            SingleChoiceOptionList(
                list = items,
                selectedIndex = selectedIndex,
                onSelectionChange = onSelectionChange
            )
        },
        confirmButton = { confirmContent?.invoke() },
        dismissButton = dismissContent
    )
}

/**
 * The whole row is clickable with the radio-button role, so the row owns the click and its
 * semantics. An out-of-range selectedIndex marks no row as selected, and enabled=false blocks both
 * the row and the radio look.
 */
@Composable
fun SingleChoiceOptionList(
    list: List<String>,
    selectedIndex: Int,
    onSelectionChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true
) {
    LazyColumn(modifier = modifier) {
        // Rows are addressed only by position, with no stable key.
        items(list.size) { index ->
            val item = list[index]
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(enabled = enabled, role = Role.RadioButton) { onSelectionChange(index) }
                    .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so the radio does not take taps of its own; they fall through to
                // the row's clickable.
                AppRadioButton(
                    selected = index == selectedIndex,
                    onClick = null,
                    enabled = enabled
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = item,
                    color = appColor(AppColorRole.OnSurface)
                )
            }
        }
    }
}

/**
 * Uses an eager Column, not a LazyColumn, so every row is laid out and each one can record its
 * coordinates before it is tapped.
 */
@Composable
fun SingleChoicePositionDialog(
    title: String,
    items: List<String>,
    selectedIndex: Int,
    onSelectionChange: (Int, Offset) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    AppBasicDialog(
        onDismissRequest = onDismiss,
        modifier = modifier
    ) {
        AppDialogSurface(
            title = title,
            modifier = modifier
        ) {
            Column {
                items.forEachIndexed { index, item ->
                    var rowCoordinates by remember { mutableStateOf<LayoutCoordinates?>(null) }
                    val localView = LocalView.current
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp)
                            .onGloballyPositioned { coordinates ->
                                rowCoordinates = coordinates
                            }
                            .pointerInput(Unit) {
                                // The lambda's argument is the tap offset local to the row.
                                detectTapGestures {
                                    // Report the tapped point in screen coordinates.
                                    val location = IntArray(size = 2).apply {
                                        // Fills the array with the on-screen x and y of the View
                                        // that hosts this composition.
                                        localView.getLocationOnScreen(this)
                                    }
                                    // Gives the row's origin inside the compose root; before the
                                    // first layout pass the coordinates are null and the origin
                                    // falls back to zero.
                                    val offsetPosition = rowCoordinates?.localToRoot(Offset.Zero) ?: Offset.Zero
                                    // Sums view, row and tap offsets: a view at (0, 100), a row at
                                    // (24, 300) in the root and a tap at (50, 10) yield (74, 410).
                                    onSelectionChange(
                                        index,
                                        Offset(
                                            location[0] + offsetPosition.x + it.x,
                                            location[1] + offsetPosition.y + it.y
                                        )
                                    )
                                }
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null onClick leaves taps to the row's pointerInput handler.
                        AppRadioButton(selected = index == selectedIndex, onClick = null)
                        Text(
                            text = item,
                            modifier = Modifier.padding(start = 16.dp),
                            color = appColor(AppColorRole.OnSurface)
                        )
                    }
                }
            }
        }
    }
}

/**
 * items are the labels and values hold the stored strings at the same positions. The pending
 * choice lives in local state and reaches onValueChange only on confirm. getOrNull skips the
 * callback when the index falls outside values, and dismissing never reports a value.
 */
@Composable
fun SingleChoiceValueConfirmDialog(
    title: String,
    items: List<String>,
    values: List<String>,
    selectedValue: String,
    onDismiss: () -> Unit,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on values and selectedValue, so a new input resets the pending choice. For example,
    // values [a, b, c] with selectedValue "x" starts at index 0, which preselects the first row
    // and enables Confirm.
    var selectedIndex by remember(values, selectedValue) { mutableIntStateOf(selectedValueIndex(values, selectedValue)) }
    SingleChoiceConfirmDialog(
        title = title,
        items = items,
        selectedIndex = selectedIndex,
        onSelectionChange = { selectedIndex = it },
        onDismiss = onDismiss,
        onConfirm = {
            values.getOrNull(selectedIndex)?.let(onValueChange)
        },
        modifier = modifier
    )
}

/**
 * No buttons are passed, so each tap reports its value at once through the basic-dialog path. The
 * highlight comes from selectedValue on every composition, so it moves only after the caller
 * updates that value.
 */
@Composable
fun SingleChoiceValueDialog(
    title: String,
    items: List<String>,
    values: List<String>,
    selectedValue: String,
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    SingleChoiceOptionDialog(
        title = title,
        items = items,
        selectedIndex = selectedValueIndex(values, selectedValue),
        onSelectionChange = { index ->
            values.getOrNull(index)?.let(onValueChange)
        },
        onDismiss = onDismiss,
        modifier = modifier
    )
}

/**
 * Returns the first matching index, so duplicates resolve to the earliest one. An unknown value
 * maps to 0, and an empty list maps to -1, which selects nothing and keeps Confirm disabled.
 */
private fun selectedValueIndex(values: List<String>, selectedValue: String): Int {
    val exactIndex = values.indexOf(selectedValue)
    if (exactIndex >= 0) return exactIndex
    return if (values.isNotEmpty()) 0 else -1
}
