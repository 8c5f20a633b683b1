/*
 * Implements the record repository on two DAOs from one database. Message records pass through
 * ConfigMapper on the way in and out, and blacklist hits pass through toSmsBlacklistHit. Read
 * flows wrap the DAO's all-records flow, and each write maps its records or hits to entities
 * before it hands them to the DAO.
 */
package io.github.dalbetor.relay.data.repository

import android.content.Context
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import kotlinx.coroutines.flow.Flow

/**
 * MessageRecordRepository over the sms_msg and sms_blacklist_hit tables of one AppDatabase.
 */
class RelayRecordRepository(
    private val context: Context,
    private val database: AppDatabase,
    private val preferences: PreferenceDataSource,
) : MessageRecordRepository {
    /**
     * The DAOs are fetched once at construction and reused by every call.
     */
    private val smsMsgDao = database.smsMsgDao()
    private val blacklistHitDao = database.smsBlacklistHitDao()

    /**
     * This flow is built once here and shared, while observeAppNotifyLogs builds a new filtered
     * flow on each call.
     */
    override val allRecordsFlow: Flow<List<ReadRecordData>> = QueryAllFlow(smsMsgDao.getAllFlow())

    /**
     * A one-shot read that maps the current rows once and, unlike allRecordsFlow, does not update.
     */
    override suspend fun queryAll(): List<ReadRecordData> = smsMsgDao.getAll().map(ConfigMapper::toRecordData)

    override fun observeAppNotifyLogs(packageName: String, limit: Int): Flow<List<ReadRecordData>> =
        ObservedLogsFlow(smsMsgDao.getAllFlow(), limit, packageName)

    /**
     * Returns the DAO insert's Long result for the mapped entity.
     */
    override suspend fun insertRecord(record: ReadRecordData): Long = smsMsgDao.insert(ConfigMapper.toSmsMsgEntity(record))

    override suspend fun insertRecords(records: List<ReadRecordData>) {
        smsMsgDao.insertAll(records.map(ConfigMapper::toSmsMsgEntity))
    }

    override suspend fun removeRecords(records: List<ReadRecordData>) {
        smsMsgDao.deleteInTx(records.map(ConfigMapper::toSmsMsgEntity))
    }

    suspend fun insertSmsBlacklistHit(hit: ReadSmsBlacklistHitData): Long =
        blacklistHitDao.insert(hit.toSmsBlacklistHit())

    /**
     * Passes limit straight to the DAO and does no filtering of its own.
     */
    override fun observeSmsBlacklistHits(limit: Int): Flow<List<ReadSmsBlacklistHitData>> =
        blacklistHitDao.observeRecent(limit)

    override suspend fun listSmsBlacklistHits(limit: Int): List<ReadSmsBlacklistHitData> =
        blacklistHitDao.getRecent(limit)

    override suspend fun removeSmsBlacklistHits(hits: List<ReadSmsBlacklistHitData>) {
        blacklistHitDao.deleteAll(hits.map { it.toSmsBlacklistHit() })
    }

    /**
     * Because toSmsBlacklistHit keeps id, restored hits are inserted again with their former ids.
     */
    override suspend fun restoreSmsBlacklistHits(hits: List<ReadSmsBlacklistHitData>) {
        blacklistHitDao.insertAll(hits.map { it.toSmsBlacklistHit() })
    }

    override suspend fun clearSmsBlacklistHits() {
        blacklistHitDao.clearAll()
    }
}

/**
 * Returns the receiver itself when it is already an SmsBlacklistHit. Otherwise it copies all
 * twelve fields, including id, into a new entity.
 */
internal fun ReadSmsBlacklistHitData.toSmsBlacklistHit(): SmsBlacklistHit {
    return this as? SmsBlacklistHit
        ?: SmsBlacklistHit(
            id = id,
            eventId = eventId,
            source = source,
            sender = sender,
            body = body,
            smsDate = smsDate,
            matchType = matchType,
            pattern = pattern,
            actionDelete = actionDelete,
            actionBlock = actionBlock,
            blockReason = blockReason,
            createdAt = createdAt,
        )
}
