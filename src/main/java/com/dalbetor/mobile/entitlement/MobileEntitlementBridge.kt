/*
 * Declares the two calls the entitlement runtime makes on its host: writing a log line and storing
 * a published state, where storing can fail.
 */
package com.dalbetor.mobile.entitlement

import android.content.Context

/**
 * Where the entitlement runtime writes its log lines and publishes its state for readers such as
 * MobileEntitlementGate.read; DefaultMobileEntitlementBridge is the one used until configure()
 * is given another.
 */
interface MobileEntitlementBridge {
    fun log(message: String, vararg args: Any)

    /** Returns false when the state could not be stored. */
    fun publish(context: Context, state: MobileEntitlementPublishedState): Boolean
}
