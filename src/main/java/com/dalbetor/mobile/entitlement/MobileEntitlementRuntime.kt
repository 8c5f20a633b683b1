/*
 * Holds the process-wide entitlement config and bridge in volatile fields. configure must run
 * before config() or config is used; otherwise they throw IllegalStateException
 * "mobile_entitlement_runtime_not_configured".
 */
package com.dalbetor.mobile.entitlement

object MobileEntitlementRuntime {
    @Volatile
    private var currentConfig: MobileEntitlementConfig? = null

    @Volatile
    internal var bridge: MobileEntitlementBridge = DefaultMobileEntitlementBridge
        private set

    internal fun config(): MobileEntitlementConfig = checkNotNull(currentConfig) {
        "mobile_entitlement_runtime_not_configured"
    }

    internal val config: MobileEntitlementConfig
        get() = config()

    internal fun bridge(): MobileEntitlementBridge = bridge

    /**
     * Leaving out bridge keeps the bridge already set.
     */
    fun configure(
        config: MobileEntitlementConfig,
        bridge: MobileEntitlementBridge = MobileEntitlementRuntime.bridge,
    ) {
        // All checks run before either field is assigned, so a rejected config leaves the earlier
        // config and bridge in place.
        require(config.apiOrigin.isNotBlank()) { "mobile_entitlement_api_origin_missing" }
        require(config.signingPublicJwk.isNotBlank()) { "mobile_entitlement_signing_key_missing" }
        require(config.appId.isNotBlank()) { "mobile_entitlement_app_id_missing" }
        require(config.channel.isNotBlank()) { "mobile_entitlement_channel_missing" }
        this.currentConfig = config
        this.bridge = bridge
    }
}
