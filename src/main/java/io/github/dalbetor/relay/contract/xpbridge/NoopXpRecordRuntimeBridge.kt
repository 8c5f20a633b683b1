/*
 * Implements XpRecordRuntimeBridge with constant answers and no storage. Every call returns at
 * once: an insert gives -1, an update gives 0 rows, a persist does nothing, a check gives false
 * and a query gives an empty list. Because nothing is ever written, every later lookup is
 * consistent with that: no id can be found, no duplicate matched and no routing filled in.
 */
package io.github.dalbetor.relay.contract.xpbridge

import android.content.Context

/**
 * Used until a bridge is installed: stores nothing, finds nothing, and inserts answer -1.
 */
object NoopXpRecordRuntimeBridge : XpRecordRuntimeBridge {
    /**
     * Returns -1 whatever isCodeSms and deduplicate are.
     */
    override suspend fun insertSmsRecord(context: Context, record: XpSmsRecord, isCodeSms: Boolean, deduplicate: Boolean): Long = -1L

    override suspend fun insertAutoInputAttempt(
        context: Context,
        recordId: Long?,
        packageName: String,
        codeLength: Int,
        attemptAt: Long,
    ): Long = -1L

    /**
     * Returns 0 because no attempt id from insertAutoInputAttempt ever exists here.
     */
    override suspend fun updateAutoInputResult(context: Context, attemptId: Long, success: Boolean, reason: String): Int = 0

    /**
     * Forward results and dispatch failures are discarded, and maxMessageLength goes unused.
     */
    override suspend fun persistSmsForwardResult(
        context: Context,
        record: XpSmsRecord,
        success: Boolean,
        target: String,
        message: String,
        maxMessageLength: Int,
    ) = Unit

    override suspend fun persistSmsHookDispatchFailure(
        context: Context,
        record: XpSmsRecord,
        message: String,
        target: String,
        maxMessageLength: Int,
    ) = Unit

    override suspend fun insertSmsBlacklistHit(context: Context, hit: XpSmsBlacklistHitRecord): Long = -1L

    /**
     * Returns -1 for no match, since insertSmsRecord never stored a fingerprint.
     */
    override suspend fun findSmsRecordIdByFingerprint(context: Context, sender: String, body: String, date: Long, msgType: Int): Long = -1L

    /**
     * This and the range checks below answer false, because there is nothing stored to match.
     */
    override suspend fun isDuplicateSms(context: Context, sender: String, body: String, date: Long, msgType: Int): Boolean = false

    /**
     * Returns false because no stored record exists whose routing could be filled in.
     */
    override suspend fun backfillSmsRouting(
        context: Context,
        sender: String,
        body: String,
        date: Long,
        simSlot: Int,
        subId: Int,
        msgType: Int,
        windowMs: Long,
    ): Boolean = false

    override suspend fun hasSmsDuplicateInRange(
        context: Context,
        sender: String,
        body: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): Boolean = false

    override suspend fun hasSmsCodeDuplicateByCompanyInRange(
        context: Context,
        smsCode: String,
        company: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): Boolean = false

    override suspend fun hasSmsCodeDuplicateByPackageInRange(
        context: Context,
        smsCode: String,
        packageName: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): Boolean = false

    /**
     * Returns an empty list, so a code lookup never finds earlier records.
     */
    override suspend fun querySmsRecordsByCodeInRange(
        context: Context,
        smsCode: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int,
    ): List<XpSmsRecord> = emptyList()
}
