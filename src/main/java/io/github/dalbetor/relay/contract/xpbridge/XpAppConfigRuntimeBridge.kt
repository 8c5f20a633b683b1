/*
 * Contract for a suspending check of whether a package is blocked.
 */
package io.github.dalbetor.relay.contract.xpbridge

import android.content.Context

interface XpAppConfigRuntimeBridge {
    suspend fun isPackageBlocked(context: Context, packageName: String): Boolean
}
