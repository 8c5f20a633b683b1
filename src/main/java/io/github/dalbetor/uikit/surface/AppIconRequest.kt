/*
 * Immutable data-class model that the app icon loader receives for each icon.
 */
package io.github.dalbetor.uikit.surface

data class AppIconRequest(
    val packageName: String?,
    val sizePx: Int
)
