/*
 * Turns one event and its dispatch outcomes into a stored message record plus per-sender logs. The
 * pipeline also calls it with an empty result list when it holds an event back or finds no sender,
 * so every handled event leaves a record.
 */
package io.github.dalbetor.relay.domain.pipeline

import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * The last stage: stores the event's record with its forward outcome (status 0 none, 1 success,
 * 2 failed, 3 partly, 4 held back) and one dispatch log row per sender tried.
 */
class DispatchResultWriter(
    private val database: AppDatabase,
    private val records: MessageRecordRepository,
    private val preferences: PreferenceDataSource,
) {
    /** Returns the record's id. */
    suspend fun write(event: RelayEvent, results: List<SenderDispatchResult>, note: String? = null, blocked: Boolean = false): Long {
        val now = System.currentTimeMillis()
        // The order of these checks matters. blocked wins even when results exist, and the empty
        // case must come before all{}, which is true on an empty list. For example, [ok, failed]
        // gives 3.
        val status = when {
            blocked -> 4
            results.isEmpty() -> 0
            results.all { it.success } -> 1
            results.none { it.success } -> 2
            else -> 3
        }
        // When the ingress already stored the record, that row is reused and its fields are kept.
        // Otherwise a new entity is built from the event, with a null id when recordId is null.
        val base = event.recordId?.let { database.smsMsgDao().getById(it) } ?: SmsMsg(
            id = event.recordId,
            sender = event.from,
            body = event.content,
            date = event.date,
            company = event.company,
            smsCode = event.smsCode,
            packageName = event.packageName.ifBlank { null },
            notifyChannelId = event.notifyChannelId,
            simSlot = event.simSlot,
            subId = event.subId,
            contactName = event.contactName,
            msgType = event.msgType,
            callType = event.callType,
        )
        // For example, with A succeeding and B failing with "timeout" and no note, the target is
        // "A,B" and the message is "A: ...\nB: timeout". A note replaces the message, and blank
        // strings become null. forwardTime stays 0 when nothing was tried.
        val record = base.copy(
            processedTime = now,
            forwardStatus = status,
            forwardTarget = results.joinToString(",") { it.senderName }.ifBlank { null },
            forwardMessage = note ?: results.joinToString("\n") { "${it.senderName}: ${it.message}" }.ifBlank { null },
            forwardTime = if (results.isEmpty()) 0 else now,
        )
        // The logs need the id that insertRecord returns, so the record is written first.
        val recordId = records.insertRecord(record)
        val logs = database.senderDispatchLogDao()
        for (result in results) {
            logs.insert(SenderDispatchLog(recordId = recordId, senderId = result.senderId, senderType = result.senderType, msgType = event.msgType, success = result.success, createdAt = now))
        }
        return recordId
    }
}
