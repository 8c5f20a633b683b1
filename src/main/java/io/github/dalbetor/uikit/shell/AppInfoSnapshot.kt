/*
 * Immutable value that pairs an app's package name with its display label.
 */
package io.github.dalbetor.uikit.shell

data class AppInfoSnapshot(
    val packageName: String,
    val label: String,
)
