/*
 * Checks that an enabled hook gate denies when no entitlement state has been published, even
 * though it is given a well-formed signing key, issuer and app id.
 */
package io.github.dalbetor.xposed.entitlement

import com.dalbetor.mobile.entitlement.MobileEntitlementToken
import java.security.KeyPairGenerator
import java.security.spec.ECGenParameterSpec
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MobileHookGateCheckTest {
    @Test
    fun enabledGateWithNoPublishedStateDenies() {
        // A throwaway key made for the test; no licence server knows it.
        val key = KeyPairGenerator.getInstance("EC").apply { initialize(ECGenParameterSpec("secp256r1")) }.generateKeyPair()

        // Every argument but the state is valid in form, so this call tests the null state on its
        // own.
        val allowed = MobileHookGateCheck.isAllowedWhenEnabled(
            gateEnabled = true,
            state = null,
            signingPublicJwk = MobileEntitlementToken.publicJwk(key),
            issuer = "http://localhost",
            appId = "test-app",
        )

        assertFalse(allowed)
    }
}
