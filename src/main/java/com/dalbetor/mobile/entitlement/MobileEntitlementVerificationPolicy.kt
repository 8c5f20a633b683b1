/*
 * Bundles the values an entitlement check needs, with enforcement switched on by default.
 */
package com.dalbetor.mobile.entitlement

data class MobileEntitlementVerificationPolicy(
    val signingPublicJwk: String,
    val issuer: String,
    val appId: String,
    val channel: String? = null,
    val keyThumbprint: String? = null,
    val deviceId: String? = null,
    val enforced: Boolean = true
) {
    /**
     * A blank key, issuer or app id makes construction throw IllegalArgumentException, with a
     * short code as its message.
     */
    init {
        require(signingPublicJwk.isNotBlank()) { "mobile_entitlement_signing_key_missing" }
        require(issuer.isNotBlank()) { "mobile_entitlement_issuer_missing" }
        require(appId.isNotBlank()) { "mobile_entitlement_app_id_missing" }
    }
}
