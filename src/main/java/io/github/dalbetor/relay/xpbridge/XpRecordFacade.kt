/*
 * Lets callers record SMS messages, auto-input attempts, forward outcomes and blacklist hits, and
 * run duplicate and code lookups, without supplying a Context each time. Each suspend method
 * converts any XpSmsMessage argument with toRecord, adds the stored application context and
 * forwards the call to a XpRecordRuntimeBridge. Query results come back mapped through
 * XpSmsMessage.fromRecord. The bridge lives in the companion, shared by all instances, and stays a
 * no-op until installRuntimeBridge sets a real one. Each facade keeps whichever bridge was
 * installed when it was constructed.
 */
package io.github.dalbetor.relay.xpbridge

import android.content.Context
import io.github.dalbetor.relay.contract.xpbridge.NoopXpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpSmsBlacklistHitRecord

/**
 * The default bridge argument is read when the constructor runs, so a facade built before
 * installRuntimeBridge keeps the no-op bridge for its whole life.
 */
class XpRecordFacade(
    context: Context,
    private val bridge: XpRecordRuntimeBridge = runtimeBridge,
) {
    /**
     * applicationContext can come back null, so the given context is used instead rather than
     * passing null to the bridge.
     */
    private val appContext = context.applicationContext ?: context

    suspend fun insertSmsRecord(
        smsMsg: XpSmsMessage,
        isCodeSms: Boolean,
        deduplicate: Boolean = true,
    ): Long {
        // The message is converted to its record form first; the returned Long and the meaning of
        // isCodeSms and deduplicate are decided entirely by the bridge.
        return bridge.insertSmsRecord(appContext, smsMsg.toRecord(), isCodeSms, deduplicate)
    }

    suspend fun insertAutoInputAttempt(
        recordId: Long?,
        packageName: String,
        codeLength: Int,
        attemptAt: Long = System.currentTimeMillis(),
    ): Long {
        // The attemptAt default is evaluated on each call, so every attempt gets the time of its
        // own insert unless the caller passes one.
        return bridge.insertAutoInputAttempt(appContext, recordId, packageName, codeLength, attemptAt)
    }

    suspend fun updateAutoInputResult(
        attemptId: Long,
        success: Boolean,
        reason: String,
    ): Int {
        return bridge.updateAutoInputResult(appContext, attemptId, success, reason)
    }

    suspend fun persistSmsForwardResult(
        smsMsg: XpSmsMessage,
        success: Boolean,
        target: String,
        message: String,
        maxMessageLength: Int = 300,
    ) {
        // maxMessageLength, 300 by default, is only passed through; any limit on message is
        // applied by the bridge.
        bridge.persistSmsForwardResult(appContext, smsMsg.toRecord(), success, target, message, maxMessageLength)
    }

    suspend fun persistSmsHookDispatchFailure(
        smsMsg: XpSmsMessage,
        message: String,
        target: String = "SmsCode Engine",
        maxMessageLength: Int = 300,
    ) {
        bridge.persistSmsHookDispatchFailure(appContext, smsMsg.toRecord(), message, target, maxMessageLength)
    }

    suspend fun insertSmsBlacklistHit(
        hit: XpSmsBlacklistHitRecord,
    ): Long {
        return bridge.insertSmsBlacklistHit(appContext, hit)
    }

    suspend fun findSmsRecordIdByFingerprint(
        sender: String,
        body: String,
        date: Long,
        msgType: Int = 0,
    ): Long {
        return bridge.findSmsRecordIdByFingerprint(appContext, sender, body, date, msgType)
    }

    suspend fun isDuplicateSms(
        sender: String,
        body: String,
        date: Long,
        msgType: Int = 0,
    ): Boolean {
        return bridge.isDuplicateSms(appContext, sender, body, date, msgType)
    }

    suspend fun backfillSmsRouting(
        sender: String,
        body: String,
        date: Long,
        simSlot: Int,
        subId: Int,
        msgType: Int = 0,
        windowMs: Long = 1_800_000L,
    ): Boolean {
        // The default windowMs of 1_800_000 milliseconds is 30 minutes.
        return bridge.backfillSmsRouting(appContext, sender, body, date, simSlot, subId, msgType, windowMs)
    }

    suspend fun hasSmsDuplicateInRange(
        sender: String,
        body: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int = 0,
    ): Boolean {
        return bridge.hasSmsDuplicateInRange(appContext, sender, body, dateFrom, dateTo, msgType)
    }

    suspend fun hasSmsCodeDuplicateByCompanyInRange(
        smsCode: String,
        company: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int = 0,
    ): Boolean {
        return bridge.hasSmsCodeDuplicateByCompanyInRange(appContext, smsCode, company, dateFrom, dateTo, msgType)
    }

    suspend fun hasSmsCodeDuplicateByPackageInRange(
        smsCode: String,
        packageName: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int = 0,
    ): Boolean {
        return bridge.hasSmsCodeDuplicateByPackageInRange(appContext, smsCode, packageName, dateFrom, dateTo, msgType)
    }

    suspend fun querySmsRecordsByCodeInRange(
        smsCode: String,
        dateFrom: Long,
        dateTo: Long,
        msgType: Int = 0,
    ): List<XpSmsMessage> {
        // Each returned record is turned back into an XpSmsMessage, so callers never handle the
        // bridge's record type.
        return bridge.querySmsRecordsByCodeInRange(appContext, smsCode, dateFrom, dateTo, msgType)
            .map(XpSmsMessage::fromRecord)
    }

    companion object {
        /**
         * Volatile makes a bridge installed on one thread visible to facades built or reads made
         * on other threads.
         */
        @Volatile
        private var runtimeBridge: XpRecordRuntimeBridge = NoopXpRecordRuntimeBridge

        fun installRuntimeBridge(bridge: XpRecordRuntimeBridge?) {
            // Passing null restores the no-op bridge, so the field never holds null.
            runtimeBridge = bridge ?: NoopXpRecordRuntimeBridge
        }

        /**
         * Returns the bridge installed now, which can differ from the one an older facade
         * captured.
         */
        internal val activeRuntimeBridge: XpRecordRuntimeBridge
            get() = runtimeBridge
    }
}
