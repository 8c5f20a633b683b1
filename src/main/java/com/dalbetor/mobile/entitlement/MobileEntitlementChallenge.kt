/*
 * Challenge id and expiry are required; bot URL, activation code, bot id and group id default to
 * null.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementChallenge(
    val id: String,
    val expiresAt: Long,
    val botUrl: String? = null,
    val activationCode: String? = null,
    val qqBotId: String? = null,
    val qqGroupId: String? = null,
)
