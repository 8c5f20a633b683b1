/*
 * Process-wide volatile slot for the optional E2EE sender; uninstall clears it, so MatrixE2eeUtils
 * goes back to the plain HTTP path.
 */
package io.github.dalbetor.relay.sender

object MatrixE2eeSenderProvider {
    @Volatile
    private var sender: MatrixE2eeSender? = null

    fun install(sender: MatrixE2eeSender) {
        this.sender = sender
    }

    fun getOrNull(): MatrixE2eeSender? = sender

    fun isInstalled(): Boolean = sender != null

    fun uninstall() {
        sender = null
    }
}
