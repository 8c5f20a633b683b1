/*
 * Snapshot read by MobileEntitlementGate.read; its flag can only narrow what the token grants.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementPublishedState(
    val automationAllowed: Boolean,
    val entitlementToken: String? = null,
)
