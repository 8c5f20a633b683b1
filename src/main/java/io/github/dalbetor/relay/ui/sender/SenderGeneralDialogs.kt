/*
 * Two alert dialogs that each edit one sender field in local text state. OK hands the result to
 * onConfirm, while cancel or an outside dismissal calls onDismiss. Nothing reaches the caller
 * until confirm, so closing a dialog drops the edit.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText

/** Sets one sender's priority by number; a higher priority sends first. */
@Composable
internal fun SenderPriorityDialog(
    sender: Sender,
    displayIndex: Int,
    onDismiss: () -> Unit,
    onConfirm: (Int) -> Unit,
) {
    // Keyed on sender.id, so opening the dialog for another sender starts from that sender's
    // priority, not the last text typed.
    var text by remember(sender.id) { mutableStateOf(sender.priority.toString()) }
    // Input keeps only digits, at most six, so "-12a3" becomes "123" and the value always fits in
    // an Int; empty text confirms as 0.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = { AppText(stringResource(R.string.sender_priority_dialog_title)) },
        text = {
            AppTextField(
                value = text,
                onValueChange = { text = it.filter(Char::isDigit).take(6) },
                label = stringResource(R.string.sender_priority_value),
                supportingText = { AppText(stringResource(R.string.sender_priority_order, displayIndex + 1)) },
            )
        },
        confirmButton = {
            AppTextButton(stringResource(android.R.string.ok), { onConfirm(text.toIntOrNull() ?: 0) })
        },
        dismissButton = { AppTextButton(stringResource(android.R.string.cancel), onDismiss) },
    )
}

/** Edits one sender's own message template; blank keeps the common text. */
@Composable
internal fun SenderCustomTemplateDialog(
    template: String,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Not keyed, so a new template passed in while the dialog is open does not replace the text
    // being edited.
    var text by remember { mutableStateOf(template) }
    // Confirm trims the text, so whitespace-only input comes back empty.
    AppAlertDialog(
        onDismissRequest = onDismiss,
        title = customTemplateDialogTitle,
        text = {
            AppTextField(
                value = text,
                onValueChange = { text = it },
                label = stringResource(R.string.sender_custom_template_label),
                placeholder = stringResource(R.string.sender_custom_template_placeholder),
                singleLine = false,
            )
        },
        confirmButton = { AppTextButton(stringResource(android.R.string.ok), { onConfirm(text.trim()) }) },
        dismissButton = { AppTextButton(stringResource(android.R.string.cancel), onDismiss) },
    )
}
