/*
 * Calls revokeDevice on the verification with the caller's application context and the Matrix
 * setting, from a suspending wrapper.
 */
package io.github.dalbetor.relay.ui.sender.forms

import android.content.Context
import io.github.dalbetor.relay.sender.MatrixE2eeVerification
import io.github.dalbetor.relay.sender.config.MatrixSetting

internal suspend fun revokeE2eeDevice(
    verification: MatrixE2eeVerification,
    context: Context,
    setting: MatrixSetting,
) {
    verification.revokeDevice(context.applicationContext, setting)
}
