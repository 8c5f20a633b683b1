/*
 * Lists the optional features and what each one needs, and answers whether each can run.
 * isAvailable requires Xposed only for the features that need it, and root only for the features
 * that need it.
 */
package io.github.dalbetor.relay.feature.mode

/** Which features this device can run: hook features need the Xposed module, root ones root. */
object FeatureGate {
    enum class Feature(val needsXposed: Boolean, val needsRoot: Boolean) {
        KEEPALIVE_OOM_ADJ(needsXposed = true, needsRoot = false),
        KEEPALIVE_ANTI_KILL(needsXposed = true, needsRoot = false),
        KEEPALIVE_STANDBY_BYPASS(needsXposed = true, needsRoot = false),
        KEEPALIVE_DOZE_BYPASS(needsXposed = true, needsRoot = false),
        ROOT_DB_CATCHUP(needsXposed = false, needsRoot = true),
        ROOT_DB_CATCHUP_WRITEBACK(needsXposed = false, needsRoot = true),
        FORCE_STOP_RECOVERY(needsXposed = false, needsRoot = true),
        FORCE_STOP_RECOVERY_RELAUNCH_ONCE(needsXposed = false, needsRoot = true),
    }

    /**
     * Example: ROOT_DB_CATCHUP with xposedActive false and root true is available;
     * KEEPALIVE_OOM_ADJ with the same inputs is not.
     */
    fun isAvailable(feature: Feature, xposedActive: Boolean, hasRootAccess: Boolean = false): Boolean =
        (!feature.needsXposed || xposedActive) && (!feature.needsRoot || hasRootAccess)

    fun allAvailable(xposedActive: Boolean, vararg features: Feature): Boolean =
        features.all { isAvailable(it, xposedActive) }
}
