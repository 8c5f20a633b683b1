/*
 * Wraps the PackageActions object in an instance that callers can construct with a
 * PackageActionConfig. Most methods forward their arguments unchanged. Only the Play Store
 * navigation methods also pass the config captured at construction. The class holds no other
 * state, so calls can be made in any order.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context

/**
 * The config is read only by showAppDetailsInPlayStore and openPlayStoreOrGithub.
 */
open class ConfiguredPackageActions(private val config: PackageActionConfig) {
    fun getPackageVersion(context: Context, packageName: String): Pair<String, Long> =
        PackageActions.getPackageVersion(context, packageName)

    fun getLsposedModuleVersion(context: Context): String =
        PackageActions.getLsposedModuleVersion(context)

    fun getLsposedModuleInfo(context: Context): Pair<String, String> =
        PackageActions.getLsposedModuleInfo(context)

    fun inspectFrameworkIssue(context: Context): FrameworkCompatibilityMonitor.FrameworkIssue? =
        PackageActions.inspectFrameworkIssue(context)

    fun isPackageInstalled(context: Context, packageName: String): Boolean =
        PackageActions.isPackageInstalled(context, packageName)

    fun isPackageEnabled(context: Context, packageName: String): Boolean =
        PackageActions.isPackageEnabled(context, packageName)

    fun isPlayStoreAvailable(context: Context): Boolean =
        PackageActions.isPlayStoreAvailable(context)

    fun hasRootAccess(): Boolean =
        PackageActions.hasRootAccess()

    fun isInstalledFromPlay(context: Context): Boolean =
        PackageActions.isInstalledFromPlay(context)

    fun isOnWifi(context: Context): Boolean =
        PackageActions.isOnWifi(context)

    /**
     * Unlike openPlayStoreOrGithub, this returns nothing, so the caller gets no signal about
     * whether the store opened.
     */
    fun showAppDetailsInPlayStore(context: Context) {
        PackageActions.showAppDetailsInPlayStore(context, config)
    }

    /**
     * Passes the config as well and returns the String that PackageActions produces, unchanged.
     */
    fun openPlayStoreOrGithub(context: Context): String =
        PackageActions.openPlayStoreOrGithub(context, config)

    fun resolveFrameworkInfo(context: Context): FrameworkInfo =
        PackageActions.resolveFrameworkInfo(context)
}
