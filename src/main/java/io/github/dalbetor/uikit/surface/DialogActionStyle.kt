package io.github.dalbetor.uikit.surface

/**
 * Semantic button emphasis for dialog actions.
 */
enum class DialogActionStyle {
    /**
     * Primary is the default style when a DialogAction omits one.
     */
    Primary,
    Secondary,
    Danger,
}
