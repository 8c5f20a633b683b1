package io.github.dalbetor.relay.ui.home.scheduled

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.StringResources
import unnamed.SuspendUtils
import unnamed.wr2

/**
 * Takes a wr2 receiver but never uses it, and shows only the literal text "Preview".
 */
private val MiuixPreview: @Composable wr2.() -> Unit = {
    Text("Preview")
}

// Back navigation icon content
private val BackIcon: @Composable () -> Unit = {
    AppIcon(
        imageVector = SuspendUtils.b(),
        contentDescription = StringResources.e(R.string.action_back)
    )
}
