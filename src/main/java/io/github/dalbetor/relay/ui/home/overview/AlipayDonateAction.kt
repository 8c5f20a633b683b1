package io.github.dalbetor.relay.ui.home.overview

import android.content.Context
import android.widget.Toast

import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.surface.startAlipayPlatformDonate

class AlipayDonateAction(
    private val context: Context,
    private val onShowQrCodeDialog: (Pair<Int, String>) -> Unit,
) {
    /**
     * The toast runs before the dialog callback, and neither runs when the platform donate flow
     * starts.
     */
    suspend fun execute() {
        // A non-null result means the platform donate flow could not be used; fall back to the QR code.
        startAlipayPlatformDonate(context)?.let { errorMessage ->
            Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
            onShowQrCodeDialog(R.drawable.alipay to "alipay")
        }
    }
}
