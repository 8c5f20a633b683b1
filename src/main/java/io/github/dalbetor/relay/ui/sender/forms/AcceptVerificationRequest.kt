/*
 * Delegates to acceptRequest on the given verification from a suspending wrapper.
 */
package io.github.dalbetor.relay.ui.sender.forms

import io.github.dalbetor.relay.sender.MatrixE2eeVerification

internal suspend fun acceptVerificationRequest(verification: MatrixE2eeVerification) {
    verification.acceptRequest()
}
