/*
 * Loads the installed-app catalog by delegating directly to loadInstalledAppCatalog.
 */
package io.github.dalbetor.relay.ui.home.appconfig

internal suspend fun AppConfigViewModel.fetchInstalledApps(): LoadedAppCatalog =
    loadInstalledAppCatalog()
