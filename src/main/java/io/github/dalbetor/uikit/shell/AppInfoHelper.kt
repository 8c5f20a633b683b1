/*
 * Builds an AppInfoSnapshot that pairs a package name with its label as resolved by
 * PackageManager, starting from either a PackageInfo or an ApplicationInfo.
 */
package io.github.dalbetor.uikit.shell

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

object AppInfoHelper {
    fun getAppInfo(pm: PackageManager, packageInfo: PackageInfo): AppInfoSnapshot {
        val app = packageInfo.applicationInfo
        // PackageInfo.applicationInfo can be null, and in that case the package name is used as
        // the label.
        val name = if (app != null) pm.getApplicationLabel(app).toString() else packageInfo.packageName
        return AppInfoSnapshot(packageName = packageInfo.packageName, label = name)
    }

    fun getAppInfo(pm: PackageManager, applicationInfo: ApplicationInfo): AppInfoSnapshot {
        val appName = pm.getApplicationLabel(applicationInfo).toString()
        return AppInfoSnapshot(packageName = applicationInfo.packageName, label = appName)
    }
}
