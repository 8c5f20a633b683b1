/*
 * Adapts the shared conflict core to the hook policy interface. Each instance wraps a core built
 * for the relay target package, and both suppression checks delegate to it.
 */
package io.github.dalbetor.relay.xp.helper

import android.content.Context
import io.github.dalbetor.relay.hookentry.BuildConfig
import io.github.dalbetor.relay.xpbridge.XpRelayTarget
import io.github.dalbetor.smscode.runtime.verification.ModuleConflictArbiterCore
import io.github.dalbetor.smscode.xposed.runtime.CoreHookPolicy

/**
 * Suppresses the module's hooks while the other SMS-code module's app is installed (unless the
 * build allows a bypass).
 */
class ModuleConflictArbiter private constructor(
    private val core: ModuleConflictArbiterCore,
) : CoreHookPolicy {
    fun shouldSuppress(context: Context?, source: String): Boolean = core.shouldSuppress(context, source)

    /**
     * A null source is passed on as "system", so the core always receives a label.
     */
    override fun shouldSuppressSystemHooks(context: Context?, source: String?): Boolean =
        core.shouldSuppress(context, source ?: "system")

    companion object {
        // The constructor is private, so every arbiter is built here with the same target and
        // bypass flag.
        @JvmStatic
        fun create(): ModuleConflictArbiter = ModuleConflictArbiter(
            ModuleConflictArbiterCore(
                targetPackage = XpRelayTarget.TARGET_RELAY_PACKAGE,
                allowConflictBypass = { BuildConfig.ALLOW_CONFLICT_BYPASS },
            ),
        )
    }
}
