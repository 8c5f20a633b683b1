package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.ReadRecordData

/** Stored message records (SMS, app notifications, calls). */
interface MessageRecordRepository {
    /** Stores the record, replacing one with the same id; returns its id. */
    suspend fun insertRecord(record: ReadRecordData): Long
}
