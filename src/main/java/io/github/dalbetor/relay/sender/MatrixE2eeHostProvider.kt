/*
 * Process-wide holder for the E2EE host; require throws IllegalStateException when no host is
 * installed, whereas getOrNull returns null.
 */
package io.github.dalbetor.relay.sender

object MatrixE2eeHostProvider {
    @Volatile
    private var instance: MatrixE2eeHost? = null

    fun install(host: MatrixE2eeHost) {
        instance = host
    }

    fun getOrNull(): MatrixE2eeHost? = instance

    fun require(): MatrixE2eeHost {
        return instance ?: error("Matrix E2EE host is not installed")
    }
}
