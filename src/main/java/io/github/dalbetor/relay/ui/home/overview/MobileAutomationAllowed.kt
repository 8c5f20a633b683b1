/*
 * Wraps the entitlement automation check as a suspending function of a Context.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context

object MobileAutomationAllowed : suspend (Context) -> Boolean {
    override suspend fun invoke(context: Context): Boolean {
        return readEntitlementAutomationAllowed(context)
    }
}
