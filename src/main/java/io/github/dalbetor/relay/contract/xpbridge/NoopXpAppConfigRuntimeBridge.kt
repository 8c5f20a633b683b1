/*
 * Fallback app-config bridge that reports no package as blocked, ignoring both arguments.
 */
package io.github.dalbetor.relay.contract.xpbridge

import android.content.Context

object NoopXpAppConfigRuntimeBridge : XpAppConfigRuntimeBridge {
    override suspend fun isPackageBlocked(context: Context, packageName: String): Boolean {
        return false
    }
}
