package io.github.dalbetor.relay.ui.home

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.text.AppText
import unnamed.pf

private const val BYTES_PER_UNIT = 1024.0
private const val LARGE_BITMAP_ERROR_KEYWORD = "trying to draw too large"
/**
 * 8388608 = 4096 × 2048, so it is half of a square capture at the side limit.
 */
private const val MAX_CAPTURE_PIXELS = 8388608L
private const val MAX_CAPTURE_SIDE_PX = 4096

/**
 * Shows a title, a message and a single confirm button, with no dismiss action.
 */
@Composable
private fun ExitOnlyConflictDialog(
    title: String,
    message: pf,
    confirmLabel: String,
    onConfirm: () -> Unit
) {
    AppAlertDialog(
        // Dismissal is ignored; the dialog can only be left through the confirm button.
        onDismissRequest = {},
        title = {
            AppText(title)
        },
        text = {
            AppText(message)
        },
        confirmButton = {
            AppPrimaryButton(confirmLabel, onConfirm)
        }
    )
}
