/*
 * Runs one coordinator refresh and catches any exception it throws, logging the failure instead of
 * propagating it.
 */
package com.dalbetor.mobile.entitlement

import android.content.Context

internal suspend fun mobileEntitlementInitialize(context: Context) {
    runCatching {
        MobileEntitlementCoordinator.refresh(context)
    }.onFailure { error ->
        MobileEntitlementRuntime.bridge().log(
            "Mobile entitlement initialization failed: %s",
            error.message ?: error.javaClass.simpleName,
        )
    }
}
