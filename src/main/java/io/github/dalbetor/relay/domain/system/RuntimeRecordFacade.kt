/*
 * Acts as a pass-through: both insert methods only call their delegate and return its id, so how
 * records and blacklist hits are stored is decided where the delegates are bound.
 */
package io.github.dalbetor.relay.domain.system

import android.content.Context
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData

/**
 * The runtime's way to store what it handled: message records and SMS blacklist hits. The two
 * writes go through the delegates it is given (coreModule binds them to the record repository).
 */
class RuntimeRecordFacade(
    private val context: Context,
    private val database: AppDatabase,
    val recordRepository: RelayRecordRepository,
    private val insertRecordDelegate: suspend (ReadRecordData) -> Long,
    private val insertBlacklistHitDelegate: suspend (ReadSmsBlacklistHitData) -> Long,
) {
    /** Returns the row id of the stored record. */
    suspend fun insertRecord(record: ReadRecordData): Long = insertRecordDelegate(record)

    /**
     * Returns the row id that the delegate reports for the stored blacklist hit.
     */
    suspend fun insertSmsBlacklistHit(hit: ReadSmsBlacklistHitData): Long = insertBlacklistHitDelegate(hit)
}
