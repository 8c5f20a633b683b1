/*
 * Prepares the verification with the application context and setting, then requests verification;
 * if prepare throws, the request is never made.
 */
package io.github.dalbetor.relay.ui.sender.forms

import android.content.Context
import io.github.dalbetor.relay.sender.MatrixE2eeVerification
import io.github.dalbetor.relay.sender.config.MatrixSetting

internal suspend fun prepareAndRequestVerification(
    verification: MatrixE2eeVerification,
    context: Context,
    setting: MatrixSetting,
) {
    verification.prepare(context.applicationContext, setting)
    verification.requestVerification()
}
