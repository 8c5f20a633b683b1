/*
 * Handles an auto-input broadcast delivered to an accessibility service. It parses the intent
 * against the expected action and runs the supplied auto-input callback on accepted requests. The
 * outcome goes to the ordered-broadcast reply, and on success also out as a separate terminal
 * broadcast. Each handled request ends with a telemetry event timed from entry.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputBroadcastContract
import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog

object AutoInputAccessibilityRequestHandler {
    /**
     * Returns false only when the intent is ignored, so the caller can tell it was not meant for
     * this handler; blank codes and processed requests both return true.
     */
    fun handle(
        serviceContext: Context,
        receiver: BroadcastReceiver,
        intent: Intent,
        expectedAction: String,
        resultAction: String,
        packageName: String,
        performAutoInput: (AutoInputBroadcastContract.Request) -> AutoInputAccessibilityNodeHelper.Result,
        onResultBroadcastFailure: (Throwable) -> Unit = { throwable ->
            AutoInputAccessibilityResultPublisher.logTerminalResultFailure(throwable)
        },
    ): Boolean {
        // Taken before parsing, so the reported duration covers parsing, auto input and
        // publishing.
        val startedAtNs = System.nanoTime()
        val request = AutoInputBroadcastContract.readReceiverRequest(
            intent,
            expectedAction,
        )
        when (request) {
            AutoInputBroadcastContract.ReceiverRequest.Ignored -> return false
            is AutoInputBroadcastContract.ReceiverRequest.BlankCode -> {
                AutoInputBroadcastHelper.logReceiverRequest(request.request, receiver.isOrderedBroadcast)
                XLog.w("Accessibility auto input ignored: empty code")
                // A blank code is recorded as a failed skip, and performAutoInput is never called.
                emit(startedAtNs, "skip", success = false, reason = "empty_code")
                return true
            }
            is AutoInputBroadcastContract.ReceiverRequest.Accepted -> Unit
        }
        // The cast cannot fail, because the two other branches of the when above both return.
        request as AutoInputBroadcastContract.ReceiverRequest.Accepted
        val accepted = request.request
        AutoInputBroadcastHelper.logReceiverRequest(accepted, receiver.isOrderedBroadcast)
        val result = performAutoInput(accepted)
        XLog.w(
            "Accessibility auto input result: attemptId=%d success=%s strategy=%s reason=%s windowPkg=%s",
            accepted.attemptId ?: -1L,
            result.success,
            result.strategy,
            result.reason,
            result.windowPackage.ifBlank { "<none>" },
        )
        // The ordered reply is published whether or not auto input succeeded.
        AutoInputAccessibilityResultPublisher.publishOrderedResult(receiver, result)
        if (result.success) {
            AutoInputAccessibilityResultPublisher.publishTerminalResult(
                serviceContext,
                resultAction,
                packageName,
                accepted.attemptId,
                result,
                intent.getStringExtra("ipc_token"),
                onResultBroadcastFailure,
            )
        }
        // Aborting only after a success stops lower-priority receivers from handling a code that
        // was already entered; failed attempts let the broadcast continue.
        if (result.success && receiver.isOrderedBroadcast) {
            receiver.abortBroadcast()
        }
        emit(
            startedAtNs = startedAtNs,
            result = if (result.success) "ok" else "error",
            success = result.success,
            reason = result.reason.ifBlank { null },
            strategy = result.strategy.ifBlank { null },
        )
        return true
    }

    private fun emit(
        startedAtNs: Long,
        result: String,
        success: Boolean = true,
        reason: String? = null,
        strategy: String? = null,
    ) {
        // Integer division truncates, so 2_999_999 ns reports 2 ms, and the coercion keeps the
        // value from going below zero.
        val durationMs = ((System.nanoTime() - startedAtNs) / 1_000_000L).coerceAtLeast(0L)
        val attrs = mutableMapOf(
            "result" to result,
            "duration_ms" to durationMs.toString(),
            "process" to "app",
            "source" to "accessibility",
        )
        // The caller turns blank reason and strategy values into null, so they are left out of the
        // attributes.
        reason?.let { attrs["reason"] = it }
        strategy?.let { attrs["strategy"] = it }
        MagiskOtel.event("auto.input", attrs, success)
    }
}
