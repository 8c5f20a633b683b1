/*
 * Declares storage for the message log and the SMS blacklist hits. Lists come newest first, either
 * once or as Flows. removeSmsBlacklistHits and restoreSmsBlacklistHits pair up, since restoring
 * puts rows back with their old ids.
 */
package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import kotlinx.coroutines.flow.Flow

/**
 * The message records (SMS, app notifications, calls) and the SMS blacklist hits.
 */
interface MessageRecordRepository {
    /** Newest first; emits again on every change. */
    val allRecordsFlow: Flow<List<ReadRecordData>>

    /** Newest first. */
    suspend fun queryAll(): List<ReadRecordData>

    /** The newest app notifications of one package, at most limit of them. */
    fun observeAppNotifyLogs(packageName: String, limit: Int): Flow<List<ReadRecordData>>

    /** Stores one record and returns its row id; a record with the id of a stored one replaces it. */
    suspend fun insertRecord(record: ReadRecordData): Long

    suspend fun insertRecords(records: List<ReadRecordData>)

    suspend fun removeRecords(records: List<ReadRecordData>)

    /** Newest first, at most limit of them. */
    fun observeSmsBlacklistHits(limit: Int): Flow<List<ReadSmsBlacklistHitData>>

    suspend fun listSmsBlacklistHits(limit: Int): List<ReadSmsBlacklistHitData>

    suspend fun removeSmsBlacklistHits(hits: List<ReadSmsBlacklistHitData>)

    /** Puts back hits removed before, with their ids. */
    suspend fun restoreSmsBlacklistHits(hits: List<ReadSmsBlacklistHitData>)

    /**
     * Deletes every hit, unlike removeSmsBlacklistHits, which takes a chosen list.
     */
    suspend fun clearSmsBlacklistHits()
}
