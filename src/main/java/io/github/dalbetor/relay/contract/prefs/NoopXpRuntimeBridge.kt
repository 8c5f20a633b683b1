/*
 * Reports one fixed XpCapabilities value, built anew on each call.
 */
package io.github.dalbetor.relay.contract.prefs

object NoopXpRuntimeBridge : XpRuntimeBridge {
    override fun capabilities(): XpCapabilities {
        return XpCapabilities("libxposed", "unknown", null, null, null, false, false, false)
    }
}
