/*
 * Works as a function that returns a SettingsPreferencesRepository looked up through Koin. The
 * Koin instance comes from callbacks when it is a jo1 and from sd5.v otherwise. The class,
 * qualifier and parameters are passed on unchanged.
 */
package io.github.dalbetor.relay.ui.home

import android.content.ComponentCallbacks
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import unnamed.CoreServiceHub
import unnamed.jo1
import unnamed.o43
import unnamed.sd5

internal class SettingsRepositoryInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: o43?,
    private val parameters: (() -> Any?)?
) : () -> Any? {
    override fun invoke(): Any? {
        val koin = when (callbacks) {
            is jo1 -> callbacks.koin
            else -> sd5.v ?: run {
                // Called when sd5.v is null. Null is returned only if this call returns.
                CoreServiceHub.throwIllegalState("KoinApplication has not been started")
                return null
            }
        }
        return koin.c.v.b(SettingsPreferencesRepository::class, qualifier, parameters)
    }
}
