/*
 * Makes a silent update request only when auto update is enabled and UpdatePolicy allows the check
 * for the current Wi-Fi state.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.relay.common.utils.relayPackageActions
import io.github.dalbetor.smscode.runtime.common.update.UpdatePolicy

internal suspend fun MainActivity.runAutoUpdateIfEnabled() {
    val autoUpdate = settingsRepository.getAutoUpdateSettings()
    if (!autoUpdate.enabled) {
        return
    }

    if (!UpdatePolicy.shouldRunAutoCheck(
            autoUpdate.enabled,
            autoUpdate.wifiOnly,
            relayPackageActions.isOnWifi(this)
        )
    ) {
        return
    }
    // Silent, with no store fallback if the update query fails.
    requestPlayUpdateInternal(true, false)
}
