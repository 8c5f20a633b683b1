/*
 * Declares the remote-agent sync contract. It covers a snapshot of the base URL and bound device
 * id, binding and unbinding, and pushing the local mirror and recent records. Every call suspends
 * except scheduleMessageTriggeredSync, which only schedules work in the background.
 */
package io.github.dalbetor.relay.contract.repository

/** Where this device stands with the remote agent: its base URL and the id it was bound as (0 when unbound). */
data class RemoteAgentSnapshot(
    val baseUrl: String,
    val deviceId: Long,
)

/** Keeps the remote agent in step with this device: binding, config mirror and records. */
interface ConfigSyncCoordinator {
    suspend fun getSnapshot(): RemoteAgentSnapshot

    suspend fun updateBackendBaseUrl(baseUrl: String)

    /** Binds this device with the code the agent showed; returns the bound state. */
    suspend fun bindDevice(bindCode: String): RemoteAgentSnapshot

    suspend fun clearBinding()

    suspend fun pushLocalMirror()

    suspend fun uploadRecentRecords()

    /** After a message was handled: uploads the recent records in the background when bound. */
    fun scheduleMessageTriggeredSync()
}
