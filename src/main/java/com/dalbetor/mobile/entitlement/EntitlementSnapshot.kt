/*
 * Immutable snapshot of an optional token, device id and key thumbprint.
 */
package com.dalbetor.mobile.entitlement

data class EntitlementSnapshot(
    val token: String?,
    val deviceId: String?,
    val keyThumbprint: String?,
)
