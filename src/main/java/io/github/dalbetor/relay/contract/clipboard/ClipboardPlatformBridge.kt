package io.github.dalbetor.relay.contract.clipboard

import android.content.Context

/**
 * Takes a Context on each call rather than holding one.
 */
interface ClipboardPlatformBridge {
    fun copyToClipboard(context: Context, text: String)
}
