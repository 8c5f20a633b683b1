/*
 * Contract for reporting and changing the optional E2EE module's state; only status and
 * availability are required, while progress, error text, install and uninstall default to 0, null
 * or doing nothing.
 */
package io.github.dalbetor.relay.sender

interface MatrixE2eeAvailability {
    fun getStatus(): E2eeModuleStatus

    fun getProgress(): Int {
        return 0
    }

    fun getErrorMessage(): String? {
        return null
    }

    val isAvailable: Boolean

    fun requestInstall(
        onProgress: ((Int) -> Unit)? = null,
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null
    ) {
    }

    fun requestUninstall(
        onSuccess: (() -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null
    ) {
    }
}
