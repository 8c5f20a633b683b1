/*
 * Activation status for a challenge id; expiry, bot URL and evaluation default to null when
 * omitted.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementActivationState(
    val status: MobileEntitlementActivationStatus,
    val challengeId: String,
    val expiresAt: Long? = null,
    val botUrl: String? = null,
    val evaluation: MobileEntitlementEvaluation? = null,
)
