/*
 * Holds one serializable page of relay records with its limit and offset; absent fields decode as
 * empty or zero.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class RecordsResponse(
    val records: List<RelayRecord> = emptyList(),
    val limit: Long = 0,
    val offset: Long = 0
)
