/*
 * Names the four corner-size steps that appShape resolves for each style.
 */
package io.github.dalbetor.uikit.theme

enum class AppShapeRole {
    Small,
    Medium,
    Large,
    ExtraLarge,
}
