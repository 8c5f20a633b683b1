package io.github.dalbetor.relay.ui.sender.forms

import android.content.Context
import io.github.dalbetor.relay.sender.MatrixE2eeVerification
import io.github.dalbetor.relay.sender.config.MatrixSetting

// Failures while preparing are swallowed; the outcome is not used.
internal suspend fun prepareVerificationCatching(
    verification: MatrixE2eeVerification,
    context: Context,
    setting: MatrixSetting,
) {
    // runCatching catches every Throwable, including CancellationException, so nothing reaches the
    // caller.
    runCatching { verification.prepare(context, setting) }
}
