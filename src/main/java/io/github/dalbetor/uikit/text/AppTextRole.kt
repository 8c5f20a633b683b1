/*
 * Selects which theme text style AppText applies.
 */
package io.github.dalbetor.uikit.text

public enum class AppTextRole {
    Title,
    Subtitle,
    Body,
    BodySmall,
    Footnote,
}
