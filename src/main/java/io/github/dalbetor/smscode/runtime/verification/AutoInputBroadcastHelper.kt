/*
 * Logs incoming auto-input requests through XLog without ever putting the code itself into the
 * log.
 */
package io.github.dalbetor.smscode.runtime.verification

import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputBroadcastContract
import io.github.dalbetor.xposed.logging.XLog

object AutoInputBroadcastHelper {
    /** Logs a received auto-input request; the code itself is left out, only its length. */
    fun logReceiverRequest(request: AutoInputBroadcastContract.Request, ordered: Boolean) {
        // A request without an attempt id logs attemptId=-1. The ordered flag tells whether the
        // request came as an ordered broadcast.
        XLog.i(
            "Auto input request received: attemptId=%d codeLength=%d autoEnter=%s intervalMs=%d ordered=%s",
            request.attemptId ?: -1L,
            request.code.length,
            request.autoEnter,
            request.inputIntervalMs,
            ordered,
        )
    }
}
