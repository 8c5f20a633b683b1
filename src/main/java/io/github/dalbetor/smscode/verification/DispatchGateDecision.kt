/*
 * Wraps a DispatchGateReason to say whether dispatch proceeds; the companion factories build the
 * three possible decisions.
 */
package io.github.dalbetor.smscode.verification

data class DispatchGateDecision(
    val reason: DispatchGateReason
) {
    /**
     * Set once at construction, so every reason other than ALLOW counts as blocked.
     */
    val blocked: Boolean = reason != DispatchGateReason.ALLOW

    companion object {
        fun allow(): DispatchGateDecision = DispatchGateDecision(DispatchGateReason.ALLOW)

        fun moduleDisabled(): DispatchGateDecision = DispatchGateDecision(DispatchGateReason.MODULE_DISABLED)

        fun conflictSuppressed(): DispatchGateDecision = DispatchGateDecision(DispatchGateReason.CONFLICT_SUPPRESSED)
    }
}
