/*
 * Entitlement states; the gate reports UNACTIVATED or MIGRATION when no published state exists.
 */
package com.dalbetor.mobile.entitlement

enum class MobileEntitlementStatus {
    MIGRATION,
    UNACTIVATED,
    ACTIVE,
    GRACE,
    EXPIRED,
    INVALID,
}
