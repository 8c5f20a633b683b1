package io.github.dalbetor.relay.contract.clipboard

import android.content.Context

/**
 * Ignores every request, so the text never reaches the clipboard.
 */
object NoopClipboardPlatformBridge : ClipboardPlatformBridge {
    override fun copyToClipboard(context: Context, text: String) = Unit
}
