/*
 * Immutable settings value; enforced defaults to true unless a caller passes false.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementConfig(
    val apiOrigin: String,
    val signingPublicJwk: String,
    val appId: String,
    val channel: String,
    val enforced: Boolean = true,
)
