/*
 * A two-button confirmation dialog built on the UI kit's AppAlertDialog.
 */
package io.github.dalbetor.relay.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.text.AppText

/** Asks before an action: OK closes the dialog and runs onConfirm, Cancel only closes it. */
@Composable
fun ConfirmDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismissRequest: () -> Unit,
    title: String? = null,
) {
    // OK dismisses before it confirms, so callers that clear their pending state in
    // onDismissRequest need no reset in onConfirm. A null title leaves the title slot out.
    AppAlertDialog(
        onDismissRequest = onDismissRequest,
        confirmButton = { AppTextButton(stringResource(R.string.confirm), { onDismissRequest(); onConfirm() }) },
        dismissButton = { AppTextButton(stringResource(R.string.cancel), onDismissRequest) },
        title = title?.let { { AppText(it) } },
        text = { AppText(message) },
    )
}
