/*
 * Immutable expected entitlement values, held alongside a flag named enforce.
 */
package com.dalbetor.mobile.entitlement

data class EntitlementExpectation(
    val issuer: String,
    val appId: String,
    val channel: String?,
    val keyThumbprint: String?,
    val deviceId: String?,
    val enforce: Boolean,
)
