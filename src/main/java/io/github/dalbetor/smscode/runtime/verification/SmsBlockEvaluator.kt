/*
 * Decides whether an incoming SMS broadcast should be blocked, and why, before it is handled
 * further. It turns the intent into a message, checks sender and body against the blacklist, and
 * may extract a verification code by blocking the calling thread. From these it picks one of five
 * outcomes. Every outcome except a non-SMS intent returns a Result and emits one "sms.block"
 * telemetry event with its duration and reason.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context
import android.content.Intent

import io.github.dalbetor.smscode.verification.BlacklistMatchResult
import io.github.dalbetor.smscode.verification.SmsMessage
import io.github.dalbetor.xposed.logging.MagiskOtel

import kotlinx.coroutines.runBlocking
import io.github.dalbetor.xposed.logging.XLog

/**
 * Parsing, blacklist matching, the block preference and code extraction are all passed in as
 * functions, so the class keeps no state between calls.
 */
class SmsBlockEvaluator<M : SmsMessage>(
    private val incomingSmsParser: (Intent) -> M?,
    private val blacklistMatcher: (Context, String?, String?) -> BlacklistMatchResult,
    private val blockSmsEnabledReader: Context.() -> Boolean,
    private val smsCodeParser: suspend Context.(String) -> String?,
) {
    /**
     * A null blockReason means the message is not blocked early, and smsMsg is null when the
     * parser threw or returned null.
     */
    data class Result<M : SmsMessage>(
        val smsMsg: M?,
        val blockReason: SmsHandlerDispatchDecision.BlockReason?,
        val blacklistDeleteOnly: Boolean,
        val blacklistResult: BlacklistMatchResult,
    ) {
        /**
         * Null whenever blockReason is null, so callers can send it as is.
         */
        val blockReasonWireValue: String?
            get() = blockReason?.wireValue
    }

    fun evaluate(
        pluginContext: Context,
        intent: Intent,
        eventId: String,
        source: String,
    ): Result<M>? {
        // Taken before parsing and code extraction so that duration_ms covers both.
        val startNs = System.nanoTime()
        // Non-SMS actions return null and emit no telemetry event.
        if (!SmsIntentHookSupport.isSmsAction(intent.action)) {
            return null
        }
        // A parser exception is swallowed, and the matcher then still runs with a null sender and
        // body.
        val smsMsg = runCatching { incomingSmsParser.invoke(intent) }.getOrNull()
        val sender = smsMsg?.sender
        val body = smsMsg?.body
        val blacklistResult = blacklistMatcher(pluginContext, sender, body)
        if (blacklistResult.matched) {
            XLog.w(
                "Diag %s blacklist matched: event_id=%s type=%s pattern=%s delete=%s block=%s",
                source,
                eventId,
                blacklistResult.matchType,
                blacklistResult.pattern,
                blacklistResult.actionDelete,
                blacklistResult.actionBlock,
            )
        }
        // Set when the match asks for deletion, but the blacklist-block branch below always
        // reports false regardless.
        val blacklistDeleteOnly = blacklistResult.matched && blacklistResult.actionDelete
        val bodyText = smsMsg?.body.orEmpty()
        var parsedCode = ""
        // Code extraction only runs for a non-blank body when either the blacklist block action or
        // the user's block preference asks for it, so the parser is skipped otherwise.
        val shouldParseCode =
            bodyText.isNotBlank() &&
                (blacklistResult.actionBlock || pluginContext.blockSmsEnabledReader())
        if (shouldParseCode) {
            // runBlocking holds the current thread until the suspend parser returns, and a null
            // result becomes an empty string.
            parsedCode =
                runBlocking {
                    pluginContext.smsCodeParser(bodyText)
                } ?: ""
        }
        when {
            // A blacklist block with no code gives BLACKLIST. If a code is found, the reason
            // becomes PREF_BLOCK: a six-character code logs codeLength 6 and reports code_length
            // "6".
            blacklistResult.actionBlock -> {
                if (parsedCode.isBlank()) {
                    evaluateEmit(startNs, source, eventId, result = "ok", reason = "blacklist_block")
                    return Result(
                        smsMsg = smsMsg,
                        blockReason = SmsHandlerDispatchDecision.BlockReason.BLACKLIST,
                        blacklistDeleteOnly = false,
                        blacklistResult = blacklistResult,
                    )
                }
                XLog.w(
                    "Diag %s blacklist block contains code: event_id=%s codeLength=%d",
                    source,
                    eventId,
                    parsedCode.length,
                )
                evaluateEmit(startNs, source, eventId, result = "ok", reason = "pref_block", codeLength = parsedCode.length)
                return Result(
                    smsMsg = smsMsg,
                    blockReason = SmsHandlerDispatchDecision.BlockReason.PREF_BLOCK,
                    blacklistDeleteOnly = false,
                    blacklistResult = blacklistResult,
                )
            }

            // Reached only without a blacklist block when parsing was skipped, meaning a blank
            // body or the preference off. The reason tells a delete-only match apart from no
            // action.
            !shouldParseCode -> {
                evaluateEmit(startNs, source, eventId, result = "skip", reason = if (blacklistDeleteOnly) "delete_only" else "no_block")
                return Result(
                    smsMsg = smsMsg,
                    blockReason = null,
                    blacklistDeleteOnly = blacklistDeleteOnly,
                    blacklistResult = blacklistResult,
                )
            }

            // Parsing ran but yielded a null or blank code, so nothing is blocked.
            parsedCode.isBlank() -> {
                evaluateEmit(startNs, source, eventId, result = "skip", reason = "no_code")
                return Result(
                    smsMsg = smsMsg,
                    blockReason = null,
                    blacklistDeleteOnly = blacklistDeleteOnly,
                    blacklistResult = blacklistResult,
                )
            }

            else -> {
                XLog.w(
                    "Diag %s early block candidate: event_id=%s codeLength=%d",
                    source,
                    eventId,
                    parsedCode.length,
                )
                evaluateEmit(startNs, source, eventId, result = "ok", reason = "pref_block", codeLength = parsedCode.length)
                return Result(
                    smsMsg = smsMsg,
                    blockReason = SmsHandlerDispatchDecision.BlockReason.PREF_BLOCK,
                    blacklistDeleteOnly = blacklistDeleteOnly,
                    blacklistResult = blacklistResult,
                )
            }
        }
    }

    companion object {
        /**
         * Every caller relies on forceSend defaulting to true. The linked map keeps the attribute
         * order as inserted.
         */
        private fun evaluateEmit(
            startNs: Long,
            source: String,
            eventId: String,
            result: String,
            forceSend: Boolean = true,
            reason: String? = null,
            codeLength: Int? = null,
        ) {
            // Integer division truncates, so 2,700,000 ns gives 2 ms. The value is clamped so it
            // never goes below zero.
            val durationMs = ((System.nanoTime() - startNs) / 1_000_000L).coerceAtLeast(0L)
            val attrs = linkedMapOf<String, String>()
            attrs["result"] = result
            attrs["duration_ms"] = durationMs.toString()
            attrs["process"] = "hook"
            attrs["source"] = source
            // Only whether an event id exists is reported, never its value.
            attrs["event_id_present"] = eventId.isNotBlank().toString()
            if (reason != null) {
                attrs["reason"] = reason
            }
            if (codeLength != null) {
                attrs["code_length"] = codeLength.toString()
            }
            MagiskOtel.event("sms.block", attrs, forceSend = forceSend)
        }
    }
}
