package io.github.dalbetor.relay.contract.repository

import io.github.dalbetor.relay.engine.model.ReadRecordData
import kotlinx.serialization.json.JsonObject

/** The device's own configuration and records, as the remote agent receives them. */
interface LocalConfigRepository {
    /** Settings and rules of this device as one JSON object. */
    suspend fun buildLocalMirror(): JsonObject

    /** The newest message records, at most limit of them. */
    suspend fun recentRecords(limit: Int): List<ReadRecordData>
}
