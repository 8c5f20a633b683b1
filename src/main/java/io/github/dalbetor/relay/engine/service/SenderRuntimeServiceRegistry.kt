/*
 * Keeps the one installed sender runtime. install must run before any requireInstalled call, which
 * otherwise throws IllegalStateException.
 */
package io.github.dalbetor.relay.engine.service

import android.content.Context

/**
 * Holds the sender runtime (the transports), which the app installs at start
 * (SenderRuntimeInstaller); the engine reaches the transports only through it.
 */
object SenderRuntimeServiceRegistry {
    interface SenderRuntimeService {
        fun createDispatcher(context: Context): SenderDispatcher
    }

    /**
     * Volatile, so an install on one thread is seen by readers on other threads.
     */
    @Volatile
    private var service: SenderRuntimeService? = null

    fun install(service: SenderRuntimeService) {
        this.service = service
    }

    fun requireInstalled(): SenderRuntimeService =
        checkNotNull(service) { "Sender runtime service is not installed" }
}
