/*
 * Immutable evaluation result; claims and reason default to null and lastConfirmedAt to zero when
 * a caller leaves them out.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementEvaluation(
    val status: MobileEntitlementStatus,
    val automationAllowed: Boolean,
    val renewDue: Boolean,
    val cryptographicallyValid: Boolean,
    val claims: MobileEntitlementClaims? = null,
    val reason: String? = null,
    val lastConfirmedAt: Long = 0L,
)
