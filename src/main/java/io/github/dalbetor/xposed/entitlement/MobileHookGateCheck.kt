/*
 * Decides whether a hook may run: with the gate off it always allows, otherwise it asks
 * MobileEntitlementGate.isAllowed with a policy built from the given JWK, issuer and app ID.
 */
package io.github.dalbetor.xposed.entitlement

import com.dalbetor.mobile.entitlement.MobileEntitlementGate
import com.dalbetor.mobile.entitlement.MobileEntitlementPublishedState
import com.dalbetor.mobile.entitlement.MobileEntitlementVerificationPolicy

object MobileHookGateCheck {
    fun isAllowedWhenEnabled(
        gateEnabled: Boolean,
        state: MobileEntitlementPublishedState?,
        signingPublicJwk: String,
        issuer: String,
        appId: String,
    ): Boolean {
        // A disabled gate returns true before the state is read, so a null state is allowed here.
        if (!gateEnabled) {
            return true
        }
        // Every call here fixes enforced to true.
        return MobileEntitlementGate.isAllowed(
            state = state,
            policy = MobileEntitlementVerificationPolicy(
                signingPublicJwk = signingPublicJwk,
                issuer = issuer,
                appId = appId,
                enforced = true,
            ),
        )
    }
}
