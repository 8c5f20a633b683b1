/*
 * Bundles a key pair with its public JWK, thumbprint and created flag.
 */
package com.dalbetor.mobile.entitlement

import java.security.KeyPair

internal data class EntitlementKeyMaterial(
    val keyPair: KeyPair,
    val publicJwk: String,
    val thumbprint: String,
    val created: Boolean,
)
