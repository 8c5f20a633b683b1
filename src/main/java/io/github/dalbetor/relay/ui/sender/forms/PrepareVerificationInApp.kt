/*
 * Prepares the verification with the application context and Matrix setting, without requesting
 * verification; any exception from prepare reaches the caller.
 */
package io.github.dalbetor.relay.ui.sender.forms

import android.content.Context
import io.github.dalbetor.relay.sender.MatrixE2eeVerification
import io.github.dalbetor.relay.sender.config.MatrixSetting

internal suspend fun prepareVerificationInApp(
    verification: MatrixE2eeVerification,
    context: Context,
    setting: MatrixSetting,
) {
    verification.prepare(context.applicationContext, setting)
}
