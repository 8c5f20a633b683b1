/*
 * Single-method interface returning the Xposed runtime's reported capabilities.
 */
package io.github.dalbetor.relay.contract.prefs

/**
 * Tells the app side which Xposed runtime the hook runs under and what it supports.
 */
interface XpRuntimeBridge {
    fun capabilities(): XpCapabilities
}
