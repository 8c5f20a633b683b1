package io.github.dalbetor.uikit.surface

/**
 * Declarative action for app dialogs.
 */
data class DialogAction(
    val label: String,
    val onClick: () -> Unit,
    val enabled: Boolean = true,
    val style: DialogActionStyle = DialogActionStyle.Primary,
)
