/*
 * Wraps an AppSnackbarData as a Miuix SnackbarData, building its visuals once from the wrapped
 * data and the given action label. The Miuix callbacks suspend, so they call through directly
 * without a scope.
 */
package io.github.dalbetor.uikit.common

import top.yukonga.miuix.kmp.basic.SnackbarData as MiuixSnackbarData
import top.yukonga.miuix.kmp.basic.SnackbarVisuals as MiuixSnackbarVisuals

internal class MiuixSnackbarDataAdapter(
    private val data: AppSnackbarData,
    actionLabel: String?,
    private val onAction: (suspend () -> Unit)?,
) : MiuixSnackbarData {
    override val visuals: MiuixSnackbarVisuals =
        MiuixSnackbarVisuals(
            message = data.visuals.message,
            actionLabel = actionLabel,
            withDismissAction = data.visuals.withDismissAction,
            duration = data.visuals.duration.toMiuixDuration(),
        )

    override suspend fun dismiss() {
        data.dismiss()
    }

    override suspend fun performAction() {
        // Runs the optional handler first, then reports the action to the wrapped data.
        onAction?.invoke()
        data.performAction()
    }
}
