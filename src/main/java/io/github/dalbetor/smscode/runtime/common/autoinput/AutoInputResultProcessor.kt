/*
 * Validates an auto-input result broadcast and then stores it. validate parses the intent for the
 * expected action and compares its "ipc_token" extra with the expected token. It emits one
 * telemetry event for every outcome except Ignored. The Result it returns is what persist takes.
 * persist tries an update first, falls back to an upsert, and reports STALE when neither touched
 * anything.
 */
package io.github.dalbetor.smscode.runtime.common.autoinput

import android.content.Intent

import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputResultBroadcastContract
import io.github.dalbetor.smscode.runtime.contract.ipc.IpcTokenMatcher
import io.github.dalbetor.xposed.logging.MagiskOtel

object AutoInputResultProcessor {
    sealed interface ValidationResult {
        data object Ignored : ValidationResult

        data object MissingAttemptId : ValidationResult

        /**
         * Only whether each token was blank is kept here, never the token values themselves.
         */
        data class RejectedToken(
            val result: AutoInputResultBroadcastContract.Result,
            val expectedTokenEmpty: Boolean,
            val receivedTokenEmpty: Boolean,
        ) : ValidationResult

        data class Accepted(
            val result: AutoInputResultBroadcastContract.Result,
        ) : ValidationResult
    }

    enum class PersistenceOutcome {
        UPDATED,
        UPSERTED,
        STALE,
    }

    suspend fun validate(
        intent: Intent,
        expectedAction: String,
        expectedTokenProvider: suspend () -> String?,
    ): ValidationResult {
        val result =
            when (val parsed = AutoInputResultBroadcastContract.readResult(intent, expectedAction)) {
                // Ignored returns without emitting any event.
                AutoInputResultBroadcastContract.ReceiverResult.Ignored -> return ValidationResult.Ignored
                AutoInputResultBroadcastContract.ReceiverResult.MissingAttemptId -> {
                    emitResult("error", false, "missing_attempt_id")
                    return ValidationResult.MissingAttemptId
                }
                is AutoInputResultBroadcastContract.ReceiverResult.Accepted -> parsed.result
            }

        // The provider runs only after parsing yields a result, so Ignored or MissingAttemptId
        // intents never fetch the expected token.
        val expectedToken = expectedTokenProvider()
        val receivedToken = intent.getStringExtra("ipc_token")
        if (!IpcTokenMatcher.matches(expectedToken, receivedToken)) {
            emitResult("error", false, "token_rejected")
            return ValidationResult.RejectedToken(
                result = result,
                expectedTokenEmpty = expectedToken.isNullOrBlank(),
                receivedTokenEmpty = receivedToken.isNullOrBlank(),
            )
        }

        val ok = result.success
        emitResult(
            result = if (ok) "ok" else "error",
            statusOk = ok,
            reason = result.reason ?: if (ok) "accepted" else "failed",
        )
        return ValidationResult.Accepted(result)
    }

    suspend fun persist(
        result: AutoInputResultBroadcastContract.Result,
        update: suspend (AutoInputResultBroadcastContract.Result) -> Long,
        upsert: suspend (AutoInputResultBroadcastContract.Result) -> Long,
    ): PersistenceOutcome {
        // Return values are treated as counts. The upsert runs only when update returns zero or
        // less.
        if (update(result) > 0L) {
            return PersistenceOutcome.UPDATED
        }
        if (upsert(result) > 0L) {
            return PersistenceOutcome.UPSERTED
        }
        // Reached when both calls return zero or less.
        return PersistenceOutcome.STALE
    }

    private fun emitResult(
        result: String,
        statusOk: Boolean = true,
        reason: String? = null,
    ) {
        // duration_ms is always "0", and the reason key is added only when reason is non-null.
        MagiskOtel.event(
            "auto.input",
            mutableMapOf(
                "result" to result,
                "duration_ms" to "0",
                "process" to "app",
                "stage" to "result",
                "source" to "auto_input_result",
            ).also { base ->
                if (reason != null) {
                    base["reason"] = reason
                }
            },
            statusOk,
        )
    }
}
