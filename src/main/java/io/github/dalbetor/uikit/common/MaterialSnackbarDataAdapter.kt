/*
 * Wraps an AppSnackbarData as a Material 3 SnackbarData so a Material snackbar host can show it.
 * The visuals are read once at construction, with the duration converted to Material's type.
 * Dismiss and action callbacks are forwarded back to the wrapped data in coroutines on the given
 * scope.
 */
package io.github.dalbetor.uikit.common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import androidx.compose.material3.SnackbarData as MaterialSnackbarData
import androidx.compose.material3.SnackbarDuration as MaterialSnackbarDuration
import androidx.compose.material3.SnackbarVisuals as MaterialSnackbarVisuals

internal class MaterialSnackbarDataAdapter(
    private val data: AppSnackbarData,
    actionLabel: String?,
    private val onAction: (suspend () -> Unit)?,
    private val scope: CoroutineScope,
) : MaterialSnackbarData {
    override val visuals: MaterialSnackbarVisuals = object : MaterialSnackbarVisuals {
        override val message: String = data.visuals.message
        // Taken from the constructor argument rather than data.visuals, so the caller chooses
        // which label is shown.
        override val actionLabel: String? = actionLabel
        override val withDismissAction: Boolean = data.visuals.withDismissAction
        override val duration: MaterialSnackbarDuration = data.visuals.duration.toMaterialDuration()
    }

    /**
     * Material's callback is not suspending, so the work is launched on scope and this returns
     * before it finishes.
     */
    override fun dismiss() {
        scope.launch {
            data.dismiss()
        }
    }

    override fun performAction() {
        scope.launch {
            // The extra handler, if any, finishes before the wrapped data is told about the
            // action.
            onAction?.invoke()
            data.performAction()
        }
    }
}
