/*
 * Serializable counts of inserted, updated and deleted items; each defaults to zero when missing
 * from decoded input.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class RelayRecordsBatchResponse(
    val inserted: Long = 0,
    val updated: Long = 0,
    val deleted: Long = 0,
)
