/*
 * Holds one schedule range's start and end as raw strings, serializable through
 * kotlinx.serialization and Java serialization.
 */
package io.github.dalbetor.relay.contract.model

import kotlinx.serialization.Serializable

@Serializable
data class SenderActiveScheduleRange(
    val start: String = "",
    val end: String = ""
) : java.io.Serializable
