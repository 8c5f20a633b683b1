/*
 * Lists the three width classes, narrowest first, that navigationWidthClass can return.
 */
package io.github.dalbetor.uikit.surface

enum class NavigationWidthClass {
    Compact,
    Medium,
    Expanded,
}
