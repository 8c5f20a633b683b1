/*
 * Narrows a list of candidate senders for one app package using stored routing rules. A single
 * suspend function queries the rule reader up to four times. It first reads the app-bound senders,
 * then reads sender allow-lists and deny entries limited to the candidates that remain. Senders
 * that are both allowed and denied for the package are reported through an optional callback and
 * dropped. The result holds the surviving senders, the size of each rule set, the conflict ids and
 * a diagnostic reason when no sender survives.
 */
package io.github.dalbetor.relay.engine.routing

import io.github.dalbetor.relay.engine.model.SenderIdentity

object NotifyRoutingResolver {

    suspend fun <T : SenderIdentity> resolveAppNotifySenders(
        candidates: List<T>,
        packageName: String,
        rules: NotifyRouteRuleReader,
        onConflict: ((Set<Long>) -> Unit)? = null
    ): NotifyRoutingResult<T> {
        val pkg = packageName.trim()
        // A blank package or an empty candidate list skips every rule query and returns the
        // candidates unchanged with zero counts.
        if (pkg.isEmpty() || candidates.isEmpty()) {
            return NotifyRoutingResult(
                finalSenders = candidates,
                appBoundCount = 0,
                senderAllowConfiguredCount = 0,
                senderAllowMatchedCount = 0,
                senderDenyMatchedCount = 0,
                conflictSenderIds = emptySet(),
                fallbackReason = null
            )
        }

        val appBoundSenders = rules.getSenderIdsByScopeAndPackage(
            scope = NotifyRouteScope.APP_ALLOW_SENDER,
            packageName = pkg
        )
        val appBound = appBoundSenders.toSet()
        // App bindings restrict the candidates only when at least one binding exists, so with no
        // bindings every candidate stays; for example, bindings {5} with candidates 4 and 5 keep
        // only 5.
        val boundCandidates = if (appBound.isNotEmpty()) {
            candidates.filter { it.id in appBound }
        } else {
            candidates
        }

        // Reached only when bindings exist but none of them matches a candidate.
        if (boundCandidates.isEmpty()) {
            return NotifyRoutingResult(
                finalSenders = emptyList(),
                appBoundCount = appBound.size,
                senderAllowConfiguredCount = 0,
                senderAllowMatchedCount = 0,
                senderDenyMatchedCount = 0,
                conflictSenderIds = emptySet(),
                fallbackReason = if (appBound.isNotEmpty()) {
                    "应用[$pkg]已绑定通道，但绑定目标均不可用（bound=${appBound.size}）"
                } else {
                    null
                }
            )
        }

        val candidateIds = boundCandidates.map { it.id }
        // Senders that have any allow-list at all, whatever package it names; each of them is then
        // limited to the packages on its list.
        val senderAllowConfigured = rules.getDistinctSenderIdsByScopeIn(
            scope = NotifyRouteScope.SENDER_ALLOW_APP,
            senderIds = candidateIds
        ).toSet()
        val senderAllowMatched = rules.getSenderIdsByScopeAndPackage(
            scope = NotifyRouteScope.SENDER_ALLOW_APP,
            packageName = pkg
        ).filter { it in candidateIds }.toSet()
        val senderDenyMatched = rules.getSenderIdsByScopeAndPackage(
            scope = NotifyRouteScope.SENDER_DENY_APP,
            packageName = pkg
        ).filter { it in candidateIds }.toSet()

        val conflict = senderAllowMatched.intersect(senderDenyMatched)
        if (conflict.isNotEmpty()) {
            onConflict?.invoke(conflict)
        }

        // Drop conflicting and denied senders; a sender with an allow list only passes if this package is on it
        val filtered = boundCandidates.filter { sender ->
            val id = sender.id
            if (id in conflict) return@filter false
            if (id in senderDenyMatched) return@filter false
            // Example: candidates 1, 2 and 3, with sender 2 allowed only for another app and
            // sender 3 denied for this one, leave only sender 1.
            if (id in senderAllowConfigured) id in senderAllowMatched else true
        }

        // The reason is built only when filtering removed every candidate, and it records each
        // rule set's size for diagnosis.
        val reason = if (filtered.isEmpty()) {
            buildString {
                append("应用[")
                append(pkg)
                append("]路由过滤后无可用通道")
                append("（appBound=")
                append(appBound.size)
                append(", senderAllowConfigured=")
                append(senderAllowConfigured.size)
                append(", senderAllowMatched=")
                append(senderAllowMatched.size)
                append(", senderDenyMatched=")
                append(senderDenyMatched.size)
                append(", conflict=")
                append(conflict.size)
                append("）")
            }
        } else null

        return NotifyRoutingResult(
            finalSenders = filtered,
            appBoundCount = appBound.size,
            senderAllowConfiguredCount = senderAllowConfigured.size,
            senderAllowMatchedCount = senderAllowMatched.size,
            senderDenyMatchedCount = senderDenyMatched.size,
            conflictSenderIds = conflict,
            fallbackReason = reason
        )
    }
}
