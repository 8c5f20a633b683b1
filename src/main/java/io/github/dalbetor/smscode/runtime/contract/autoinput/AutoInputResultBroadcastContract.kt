/*
 * Builds and reads the broadcast intent that reports an auto-input attempt's outcome. The sender
 * calls buildResultIntent, which writes the result extras through putResultExtras and then
 * optionally adds a target package and an IPC token. The receiver calls readResult, which filters
 * by action and attempt id. Both sides must use the same extra keys.
 */
package io.github.dalbetor.smscode.runtime.contract.autoinput

import android.content.Intent

object AutoInputResultBroadcastContract {
    const val EXTRA_SUCCESS = "success"
    const val EXTRA_REASON = "reason"

    val EXTRA_ATTEMPT_ID: String
        get() = "attemptId"

    data class Result(
        val attemptId: Long,
        val success: Boolean,
        val reason: String?
    )

    /**
     * The intent factory defaults to the Intent(action) constructor, so callers can supply another
     * construction.
     */
    fun buildResultIntent(
        action: String,
        packageName: String?,
        result: Result,
        token: String? = null,
        intentFactory: (String) -> Intent = ::Intent
    ): Intent {
        val intent = putResultExtras(intentFactory(action), result)
        /**
         * A null or blank package name leaves the intent without a package restriction.
         */
        packageName
            ?.takeIf { it.isNotBlank() }
            ?.let(intent::setPackage)
        /**
         * The token extra is added only when normalizeIpcToken returns a non-null value.
         */
        AutoInputBroadcastContract.normalizeIpcToken(token)
            ?.let { intent.putExtra("ipc_token", it) }
        return intent
    }

    fun putResultExtras(intent: Intent, result: Result): Intent {
        intent.putExtra(EXTRA_ATTEMPT_ID, result.attemptId)
        intent.putExtra(EXTRA_SUCCESS, result.success)
        // The reason is written only for failures, so a successful result is read back with a null
        // reason.
        if (!result.success && result.reason != null) {
            intent.putExtra(EXTRA_REASON, result.reason)
        }
        return intent
    }

    sealed class ReceiverResult {
        data class Accepted(val result: Result) : ReceiverResult()
        object Ignored : ReceiverResult()
        object MissingAttemptId : ReceiverResult()
    }

    fun readResult(intent: Intent, expectedAction: String): ReceiverResult {
        if (intent.action != expectedAction) return ReceiverResult.Ignored
        val attemptId = intent.getLongExtra(EXTRA_ATTEMPT_ID, -1L)
        // A missing id reads as -1, and any id of 0 or below is rejected, so senders must use
        // positive ids.
        if (attemptId <= 0L) return ReceiverResult.MissingAttemptId
        return ReceiverResult.Accepted(
            Result(
                attemptId = attemptId,
                success = intent.getBooleanExtra(EXTRA_SUCCESS, false),
                reason = intent.getStringExtra(EXTRA_REASON)
            )
        )
    }
}
