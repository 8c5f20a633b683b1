/*
 * Declares how an incoming SMS becomes a hook dispatch: an Intent is parsed into an XpSmsRecord,
 * prepareIngressSms or prepareParsedSms wraps a record into an XpPreparedSmsHookDispatch, and
 * dispatchPreparedSms sends that prepared value through a Context and returns its result.
 */
package io.github.dalbetor.relay.xpbridge.android.api

import android.content.Context
import android.content.Intent

import io.github.dalbetor.relay.contract.xpbridge.XpPreparedSmsHookDispatch
import io.github.dalbetor.relay.contract.xpbridge.XpSmsHookDispatchResult
import io.github.dalbetor.relay.contract.xpbridge.XpSmsRecord

interface XpSmsDispatchRuntimeBridge {
    fun parseIncomingSms(intent: Intent): XpSmsRecord
    suspend fun prepareIngressSms(
        pluginContext: Context,
        phoneContext: Context,
        smsMsg: XpSmsRecord,
        sourceIntent: Intent? = null,
        eventId: String? = null,
    ): XpPreparedSmsHookDispatch

    fun enrichObservedSms(
        phoneContext: Context,
        sender: String,
        body: String,
        date: Long,
        smsCode: String,
        simSlot: Int = -1,
        subId: Int = 0,
    ): XpSmsRecord

    fun ensureIncomingEventId(intent: Intent): String

    fun prepareParsedSms(
        smsMsg: XpSmsRecord,
        sourceIntent: Intent? = null,
        eventId: String? = null,
    ): XpPreparedSmsHookDispatch

    /**
     * Takes the value built by either prepare method; sentFromUid is nullable, so a caller may
     * pass no uid.
     */
    fun dispatchPreparedSms(
        context: Context,
        prepared: XpPreparedSmsHookDispatch,
        sentFromUid: Int?,
    ): XpSmsHookDispatchResult
}
