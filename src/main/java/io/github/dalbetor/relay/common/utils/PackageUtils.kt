/*
 * Builds one shared, app-wide package-actions object from a fixed configuration.
 */
package io.github.dalbetor.relay.common.utils

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.runtime.common.utils.ConfiguredPackageActions
import io.github.dalbetor.smscode.runtime.common.utils.PackageActionConfig

/**
 * Initialized once when this file's class loads; the config supplies the application id, a
 * latest-release URL and a string resource for the browser prompt.
 */
val relayPackageActions = ConfiguredPackageActions(
    PackageActionConfig(
        applicationId = "com.example.smsrelay",
        githubLatestReleaseUrl = "https://downloads.example/app/releases/latest",
        browserMissingMessageResId = R.string.browser_install_or_enable_prompt
    )
)
