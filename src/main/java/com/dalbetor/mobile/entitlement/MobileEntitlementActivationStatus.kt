/*
 * Four states an activation can report: pending, approved, expired or claimed.
 */
package com.dalbetor.mobile.entitlement

enum class MobileEntitlementActivationStatus {
    PENDING,
    APPROVED,
    EXPIRED,
    CLAIMED,
}
