package io.github.dalbetor.uikit.preference

import androidx.compose.runtime.Composable
import unnamed.ComposeUtils
import unnamed.IconRenderer
import unnamed.SuspendUtils

/**
 * A null description marks the icon as decorative, so the enclosing control must carry the label.
 */
internal val urlSourceClearIcon: @Composable () -> Unit = {
    IconRenderer.draw(imageVector = ComposeUtils.getClearIcon(), contentDescription = null)
}

internal val urlSourceActionIcon: @Composable () -> Unit = {
    IconRenderer.draw(imageVector = SuspendUtils.getIcon(), contentDescription = null)
}
