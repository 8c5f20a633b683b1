/*
 * Reads every installed application on the IO dispatcher and returns them as AppInfo entries with
 * their labels, together with the set of package names flagged as system apps.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.content.pm.ApplicationInfo
import io.github.dalbetor.smscode.db.entity.AppInfo
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The installed packages with their labels, and which of them are system apps. */
internal suspend fun AppConfigViewModel.loadInstalledAppCatalog(): LoadedAppCatalog = withContext(Dispatchers.IO) {
    val pm = application.packageManager
    val installed = pm.getInstalledApplications(0)
    // An app counts as a system app if it has either flag, so preinstalled apps that were later
    // updated are included.
    LoadedAppCatalog(
        apps = installed.map { info -> AppInfo(packageName = info.packageName, label = pm.getApplicationLabel(info).toString()) }
            .toImmutableList(),
        systemPackages = installed
            .filter { it.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 }
            .map { it.packageName }
            .toSet(),
    )
}
