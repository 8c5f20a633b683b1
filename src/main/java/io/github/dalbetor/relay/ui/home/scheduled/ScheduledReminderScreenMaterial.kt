package io.github.dalbetor.relay.ui.home.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.StringResources
import unnamed.SuspendUtils

// Back navigation icon content
private val BackIcon: @Composable () -> Unit = {
    AppIcon(
        imageVector = SuspendUtils.b(),
        contentDescription = StringResources.e(R.string.action_back)
    )
}
