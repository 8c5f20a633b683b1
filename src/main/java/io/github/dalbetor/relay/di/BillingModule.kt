/*
 * Koin module that binds the BillingProvider interface to one shared UnpaidBillingProvider.
 */
package io.github.dalbetor.relay.di

import io.github.dalbetor.relay.billing.BillingProvider
import io.github.dalbetor.relay.billing.UnpaidBillingProvider
import org.koin.dsl.module

val billingModule = module {
    single<BillingProvider> { UnpaidBillingProvider() }
}
