/*
 * Shows fixed, unlocalized placeholder text inside a box scope, drawn with the Miuix Text
 * component.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import top.yukonga.miuix.kmp.basic.Text

internal val senderBodyPreviewContent: @Composable BoxScope.() -> Unit = {
    Text("Sender body")
}
