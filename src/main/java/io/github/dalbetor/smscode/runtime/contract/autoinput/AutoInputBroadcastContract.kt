/*
 * Defines the broadcast contract for auto-input requests: extra keys, action names derived from a
 * namespace, and the conversion of Request to and from Intent extras. A sender resolves the action
 * with resolveActionAutoInput and builds the intent with buildRequestIntent. The receiver passes
 * the same resolved action to readReceiverRequest and gets back Ignored, BlankCode or Accepted.
 */
package io.github.dalbetor.smscode.runtime.contract.autoinput

import android.content.Intent

object AutoInputBroadcastContract {
    const val EXTRA_IPC_TOKEN = "ipc_token"
    const val EXTRA_CODE = "code"
    const val EXTRA_AUTO_ENTER = "autoEnter"
    const val EXTRA_INPUT_INTERVAL_MS = "inputIntervalMs"
    const val EXTRA_ATTEMPT_ID = "attemptId"

    sealed class ReceiverRequest {
        data class Accepted(val request: Request) : ReceiverRequest()
        data class BlankCode(val request: Request) : ReceiverRequest()
        object Ignored : ReceiverRequest()
    }

    data class Request(
        val code: String,
        val autoEnter: Boolean,
        val inputIntervalMs: Long,
        val attemptId: Long?
    )

    private const val ACTION_AUTO_INPUT_SUFFIX = "ACTION_AUTO_INPUT"
    private const val ACTION_AUTO_INPUT_RESULT_SUFFIX = "ACTION_AUTO_INPUT_RESULT"
    private const val ACTION_SHOW_TOAST_SUFFIX = "ACTION_SHOW_TOAST"

    fun resolveActionAutoInput(actionNamespace: String): String {
        return qualifyAction(actionNamespace, ACTION_AUTO_INPUT_SUFFIX)
    }

    fun resolveActionAutoInputResult(actionNamespace: String): String {
        return qualifyAction(actionNamespace, ACTION_AUTO_INPUT_RESULT_SUFFIX)
    }

    fun resolveActionShowToast(actionNamespace: String): String {
        return qualifyAction(actionNamespace, ACTION_SHOW_TOAST_SUFFIX)
    }

    fun buildRequestIntent(
        action: String,
        request: Request,
        token: String? = null,
        intentFactory: (String) -> Intent = { Intent(it) }
    ): Intent {
        // The token is added only when it is non-blank after trimming. A null or all-space token
        // leaves EXTRA_IPC_TOKEN absent.
        return putRequestExtras(intentFactory(action), request).also { intent ->
            normalizeIpcToken(token)?.let { intent.putExtra(EXTRA_IPC_TOKEN, it) }
        }
    }

    fun normalizeIpcToken(token: String?): String? {
        return token?.trim()?.takeIf { it.isNotEmpty() }
    }

    fun putRequestExtras(intent: Intent, request: Request): Intent {
        intent.putExtra(EXTRA_CODE, request.code)
        intent.putExtra(EXTRA_AUTO_ENTER, request.autoEnter)
        intent.putExtra(EXTRA_INPUT_INTERVAL_MS, request.inputIntervalMs)
        // A null attemptId writes no extra. The reader maps a missing value through the -1 default
        // back to null, so a negative id also reads back as null.
        request.attemptId?.let { intent.putExtra(EXTRA_ATTEMPT_ID, it) }
        return intent
    }

    fun readReceiverRequest(intent: Intent, expectedAction: String): ReceiverRequest {
        // A mismatched action returns Ignored without any extras being read.
        if (intent.action != expectedAction) return ReceiverRequest.Ignored
        val request = Request(
            code = intent.getStringExtra(EXTRA_CODE).orEmpty(),
            autoEnter = intent.getBooleanExtra(EXTRA_AUTO_ENTER, false),
            inputIntervalMs = intent.getLongExtra(EXTRA_INPUT_INTERVAL_MS, 0L).coerceAtLeast(0L),
            attemptId = intent.getLongExtra(EXTRA_ATTEMPT_ID, -1L).takeIf { it >= 0L }
        )
        // A code that is only whitespace, such as "  ", gives BlankCode. The parsed request is
        // still returned so the receiver can see the other fields.
        return if (request.code.isBlank()) ReceiverRequest.BlankCode(request) else ReceiverRequest.Accepted(request)
    }

    // Joins the namespace (without trailing dots) and the suffix as "<namespace>.<suffix>"
    private fun qualifyAction(actionNamespace: String, suffix: String): String {
        // For example, " com.app.. " becomes "com.app", which gives "com.app.ACTION_AUTO_INPUT".
        // An empty namespace gives ".ACTION_AUTO_INPUT".
        val namespace = actionNamespace.trim().trimEnd('.')
        return namespace + "." + suffix
    }
}
