/*
 * Robolectric tests for MobileEntitlementGate.evaluate. With no published state it reports
 * UNACTIVATED. With a token signed by a key other than the policy's it reports INVALID with reason
 * invalid_jws_signature. Both cases deny automation. Each test generates fresh P-256 key pairs, so
 * no stored key material is involved.
 */
package com.dalbetor.mobile.entitlement

import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileEntitlementGateTest {
    // Throwaway keys made for the test; no licence server knows either of them.
    private fun newKeyPair(): KeyPair =
        KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

    /**
     * The policy pins the signing key as a public JWK together with a fixed issuer and app id, so
     * only the signing key differs between the passing and failing cases.
     */
    private fun policy(signingKey: KeyPair) = MobileEntitlementVerificationPolicy(
        signingPublicJwk = MobileEntitlementToken.publicJwk(signingKey),
        issuer = "http://localhost",
        appId = "test-app",
    )

    @Test
    fun noPublishedStateIsDeniedAsUnactivated() {
        // A null published state is the case where nothing was ever activated.
        val evaluation = MobileEntitlementGate.evaluate(null, policy(newKeyPair()))

        assertEquals(MobileEntitlementStatus.UNACTIVATED, evaluation.status)
        assertFalse(evaluation.automationAllowed)
    }

    @Test
    fun tokenSignedByAnotherKeyIsRefused() {
        val policyKey = newKeyPair()
        val otherKey = newKeyPair()
        // An ES256 compact JWS signed with a key that is not the policy's.
        val token = MobileEntitlementToken.createDpop(
            keyPair = otherKey,
            publicJwk = MobileEntitlementToken.publicJwk(otherKey),
            method = "GET",
            targetUrl = "http://localhost/",
        )

        // The published state claims automationAllowed = true. The gate must override that claim
        // because the signature does not verify against the policy key.
        val evaluation = MobileEntitlementGate.evaluate(
            MobileEntitlementPublishedState(automationAllowed = true, entitlementToken = token),
            policy(policyKey),
        )

        assertEquals(MobileEntitlementStatus.INVALID, evaluation.status)
        assertEquals("invalid_jws_signature", evaluation.reason)
        assertFalse(evaluation.automationAllowed)
        // cryptographicallyValid separates a signature failure from a valid token that is refused
        // for some other reason.
        assertFalse(evaluation.cryptographicallyValid)
    }
}
