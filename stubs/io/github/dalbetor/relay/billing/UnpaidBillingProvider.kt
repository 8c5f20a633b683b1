// Stand-in for the app-store billing service, which is not rebuilt here: it starts no purchase
// flow, so nothing is ever paid.
package io.github.dalbetor.relay.billing

import android.app.Activity

class UnpaidBillingProvider : BillingProvider {
    override fun launchDonation(activity: Activity, productId: String) = Unit
}
