/*
 * Saves a donation QR code drawable to the gallery and passes each returned message to the
 * callback.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context

import io.github.dalbetor.uikit.surface.saveImageToGalleryAsync

class DonateQrCodeSaveAction(
    private val context: Context,
    private val pair: Pair<Int, String>,
    private val onShowMessage: (String) -> Unit,
) {
    suspend fun execute() {
        val (resId, name) = pair
        // A name of "alipay" gives "alipay_qrcode".
        saveImageToGalleryAsync(context, resId, "${name}_qrcode").forEach(onShowMessage)
    }
}
