/*
 * Declares the record-storage calls the hook makes through XpRecordFacade. They cover inserting
 * SMS records, auto-input attempts and blacklist hits, saving forward outcomes and dispatch
 * failures, and running duplicate checks and lookups. These checks are keyed on sender, body, date
 * and msgType, or on a code together with a company or package between dateFrom and dateTo.
 */
package io.github.dalbetor.relay.contract.xpbridge

import android.content.Context

/**
 * Record storage reached from the hook through XpRecordFacade.
 */
interface XpRecordRuntimeBridge {
    /**
     * Returns the new record's id; NoopXpRecordRuntimeBridge answers -1 when nothing is stored.
     */
    suspend fun insertSmsRecord(context: Context, record: XpSmsRecord, isCodeSms: Boolean, deduplicate: Boolean): Long

    /**
     * recordId is nullable, so an attempt can be recorded without a linked SMS record.
     */
    suspend fun insertAutoInputAttempt(
        context: Context,
        recordId: Long?,
        packageName: String,
        codeLength: Int,
        attemptAt: Long,
    ): Long

    /**
     * Takes the id that insertAutoInputAttempt returned.
     */
    suspend fun updateAutoInputResult(context: Context, attemptId: Long, success: Boolean, reason: String): Int

    suspend fun persistSmsForwardResult(
        context: Context,
        record: XpSmsRecord,
        success: Boolean,
        target: String,
        message: String,
        maxMessageLength: Int,
    )

    suspend fun persistSmsHookDispatchFailure(
        context: Context,
        record: XpSmsRecord,
        message: String,
        target: String,
        maxMessageLength: Int,
    )

    suspend fun insertSmsBlacklistHit(context: Context, hit: XpSmsBlacklistHitRecord): Long

    /**
     * Uses the same sender, body, date and msgType key as isDuplicateSms;
     * NoopXpRecordRuntimeBridge returns -1 for not found.
     */
    suspend fun findSmsRecordIdByFingerprint(context: Context, sender: String, body: String, date: Long, msgType: Int): Long

    suspend fun isDuplicateSms(context: Context, sender: String, body: String, date: Long, msgType: Int): Boolean

    suspend fun backfillSmsRouting(
        context: Context,
        sender: String,
        body: String,
        date: Long,
        simSlot: Int,
        subId: Int,
        msgType: Int,
        windowMs: Long,
    ): Boolean

    suspend fun hasSmsDuplicateInRange(
        context: Context,
        sender: String,
        body: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): Boolean

    suspend fun hasSmsCodeDuplicateByCompanyInRange(
        context: Context,
        smsCode: String,
        company: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): Boolean

    suspend fun hasSmsCodeDuplicateByPackageInRange(
        context: Context,
        smsCode: String,
        packageName: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): Boolean

    suspend fun querySmsRecordsByCodeInRange(
        context: Context,
        smsCode: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): List<XpSmsRecord>
}
