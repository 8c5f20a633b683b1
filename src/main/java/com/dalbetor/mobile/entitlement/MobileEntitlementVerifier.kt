/*
 * Turns a verification policy into an EntitlementExpectation and passes it, along with the token,
 * signing key and current time, to MobileEntitlementToken.evaluate.
 */
package com.dalbetor.mobile.entitlement

object MobileEntitlementVerifier {
    /**
     * The issuer loses its trailing slashes, so "x/" and "x" give the same expectation; nowSeconds
     * defaults to the current epoch seconds.
     */
    fun verify(
        token: String?,
        policy: MobileEntitlementVerificationPolicy,
        nowSeconds: Long = System.currentTimeMillis() / 1000
    ): MobileEntitlementEvaluation = MobileEntitlementToken.evaluate(
        token = token,
        expectation = EntitlementExpectation(
            issuer = policy.issuer.trimEnd('/'),
            appId = policy.appId,
            channel = policy.channel,
            keyThumbprint = policy.keyThumbprint,
            deviceId = policy.deviceId,
            enforce = policy.enforced
        ),
        signingPublicJwk = policy.signingPublicJwk,
        nowSeconds = nowSeconds
    )
}
