/*
 * Holds the process-wide availability implementation, falling back to a built-in one that reports
 * NOT_APPLICABLE and unavailable until install is called.
 */
package io.github.dalbetor.relay.sender

object MatrixE2eeAvailabilityProvider {
    /**
     * Volatile so an install on one thread is seen by get on others.
     */
    @Volatile
    private var instance: MatrixE2eeAvailability? = null

    fun install(availability: MatrixE2eeAvailability) {
        instance = availability
    }

    fun get(): MatrixE2eeAvailability {
        return instance ?: DefaultUnavailable
    }

    fun isInstalled(): Boolean = instance != null

    private object DefaultUnavailable : MatrixE2eeAvailability {
        override fun getStatus(): E2eeModuleStatus = E2eeModuleStatus.NOT_APPLICABLE
        override val isAvailable: Boolean = false
    }
}
