/*
 * Why dispatch was allowed or stopped; only ALLOW leaves a DispatchGateDecision unblocked.
 */
package io.github.dalbetor.smscode.verification

enum class DispatchGateReason {
    ALLOW,
    MODULE_DISABLED,
    CONFLICT_SUPPRESSED
}
