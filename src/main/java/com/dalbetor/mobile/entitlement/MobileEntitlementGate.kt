/*
 * Decides whether automation may run by combining a published state from SharedPreferences with a
 * check of its entitlement token. read builds that state, evaluate verifies the token and lets the
 * published flag only narrow the verdict, and isAllowed reduces the verdict to a Boolean.
 */
package com.dalbetor.mobile.entitlement

import android.content.SharedPreferences

object MobileEntitlementGate {
    fun isAllowed(
        state: MobileEntitlementPublishedState?,
        policy: MobileEntitlementVerificationPolicy,
        nowSeconds: Long = System.currentTimeMillis() / 1000L,
    ): Boolean {
        return evaluate(state, policy, nowSeconds).automationAllowed
    }

    fun evaluate(
        state: MobileEntitlementPublishedState?,
        policy: MobileEntitlementVerificationPolicy,
        nowSeconds: Long = System.currentTimeMillis() / 1000L,
    ): MobileEntitlementEvaluation {
        // Without a published state automation is never allowed, and the policy's enforced flag
        // only selects the reported status.
        if (state == null) {
            return MobileEntitlementEvaluation(
                status = if (policy.enforced) MobileEntitlementStatus.UNACTIVATED else MobileEntitlementStatus.MIGRATION,
                automationAllowed = false,
                renewDue = false,
                cryptographicallyValid = false,
                reason = "published_state_unavailable",
            )
        }
        // Verification always runs with enforced set true, whatever the caller's policy says.
        val evaluation = MobileEntitlementVerifier.verify(state.entitlementToken, policy.copy(enforced = true), nowSeconds)
        // The published flag can only deny: a false flag turns an allowed verdict off while the
        // other fields are kept.
        if (state.automationAllowed || !evaluation.automationAllowed) {
            return evaluation
        }
        return evaluation.copy(
            automationAllowed = false,
            reason = "published_state_denied",
        )
    }

    fun read(preferences: SharedPreferences?): MobileEntitlementPublishedState? {
        if (preferences == null) {
            return null
        }
        return MobileEntitlementPublishedState(
            automationAllowed = runCatching {
                preferences.getBoolean(MobileEntitlementKeys.PUBLISHED_ALLOWED, false)
            }.getOrDefault(false),
            entitlementToken = runCatching {
                // A blank token is treated as absent.
                preferences.getString(MobileEntitlementKeys.PUBLISHED_TOKEN, null)?.takeIf { it.isNotBlank() }
            }.getOrNull(),
        )
    }
}
