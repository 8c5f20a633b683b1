/*
 * Provides a composable wrapper that renders the given content unchanged.
 */
package io.github.dalbetor.uikit.preview

import androidx.compose.runtime.Composable

private class MagiskMultiPreviewProvider {
    @Composable
    fun Wrap(content: @Composable () -> Unit) {
        content()
    }
}
