/*
 * Derives all of the settings page's background permissions from a single lifecycle flag.
 */
package io.github.dalbetor.relay.ui.home.settings

/**
 * What the settings page may do in the background. A page that is not the active tab loads
 * nothing, inspects and publishes nothing, and collects no backup events.
 */
internal data class SettingsPageWorkPolicy(
    val loadSnapshots: Boolean,
    val inspectLauncherIcon: Boolean,
    val publishLauncherMirror: Boolean,
    val inspectBackup: Boolean,
    val collectBackupEvents: Boolean,
)

/**
 * Every field mirrors the one flag, so the policy is either fully on or fully off; for example,
 * false yields five false fields.
 */
internal fun settingsPageWorkPolicy(enabledForLifecycle: Boolean): SettingsPageWorkPolicy =
    SettingsPageWorkPolicy(
        loadSnapshots = enabledForLifecycle,
        inspectLauncherIcon = enabledForLifecycle,
        publishLauncherMirror = enabledForLifecycle,
        inspectBackup = enabledForLifecycle,
        collectBackupEvents = enabledForLifecycle,
    )
