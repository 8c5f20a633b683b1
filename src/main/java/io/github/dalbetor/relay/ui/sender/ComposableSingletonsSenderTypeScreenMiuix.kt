/*
 * Holds a back-arrow icon slot that matches the one on the Material screen, plus a box-scoped
 * preview slot that shows fixed, unlocalized text with the Miuix Text component.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import top.yukonga.miuix.kmp.basic.Text

internal val senderTypeBackIconMiuix: @Composable () -> Unit = {
    AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
}
internal val senderTypePreviewContent: @Composable BoxScope.() -> Unit = {
    Text("Preview")
}
