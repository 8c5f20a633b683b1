/*
 * Immutable value holding one token's identifiers (issuer, audience, app, device, key thumbprint,
 * channel) with its issue, renewal, lease and expiry times and lease version.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementClaims(
    val issuer: String,
    val audience: String,
    val tokenId: String,
    val appId: String,
    val deviceId: String,
    val keyThumbprint: String,
    val channel: String,
    val issuedAt: Long,
    val renewAfter: Long,
    val leaseUntil: Long,
    val expiresAt: Long,
    val leaseVersion: Long,
)
