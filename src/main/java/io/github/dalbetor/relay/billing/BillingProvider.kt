/*
 * Starts a donation purchase for a product from an Activity.
 */
package io.github.dalbetor.relay.billing

import android.app.Activity

interface BillingProvider {
    fun launchDonation(activity: Activity, productId: String)
}
