/*
 * Answers package and device questions for the app and opens its store pages. Version, installed
 * and enabled lookups all catch NameNotFoundException and turn it into a neutral value. The
 * framework report is built from two reporter methods, and the result is passed to
 * FrameworkCompatibilityMonitor. Opening a page tries the Play Store app first, then the web store
 * page, and finally the GitHub release; openPlayStoreOrGithub turns any failure into a message.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import com.topjohnwu.superuser.Shell

object PackageActions {
    /**
     * The same package name serves three purposes: it is the target of the market intent, it is
     * the package whose enabled state is checked, and it is the installer name compared against.
     */
    private const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"

    /** Version name ("" when absent) and version code; ("", -1) for a package that is not installed. */
    @JvmStatic
    fun getPackageVersion(context: Context, packageName: String): Pair<String, Long> = try {
        // Flags 0 request only basic info. PackageInfoCompat returns the version code as a Long on
        // every API level.
        val info = context.packageManager.getPackageInfo(packageName, 0)
        (info.versionName ?: "") to PackageInfoCompat.getLongVersionCode(info)
    } catch (e: PackageManager.NameNotFoundException) {
        "" to -1L
    }

    /**
     * The libxposed API level the framework runs this module under, as it reports it by hooking
     * this method in the module's own app; unhooked (module not active) it stays empty.
     */
    @JvmStatic
    fun getLsposedModuleVersion(context: Context): String = ""

    /**
     * The framework's name and version, reported the same way as [getLsposedModuleVersion];
     * both empty while the module is not active.
     */
    @JvmStatic
    fun getLsposedModuleInfo(context: Context): Pair<String, String> = "" to ""

    /**
     * Joins the two reported values into one FrameworkInfo.
     */
    @JvmStatic
    fun resolveFrameworkInfo(context: Context): FrameworkInfo {
        val (name, version) = getLsposedModuleInfo(context)
        // A level that is not an integer, such as the empty string returned while unhooked,
        // becomes -1 ("unknown"). For example, "101" becomes 101.
        return FrameworkInfo(name, version, getLsposedModuleVersion(context).toIntOrNull() ?: -1)
    }

    /**
     * Null means either no framework issue or a module that is not active.
     */
    @JvmStatic
    fun inspectFrameworkIssue(context: Context): FrameworkCompatibilityMonitor.FrameworkIssue? =
        FrameworkCompatibilityMonitor.inspect(resolveFrameworkInfo(context))

    /**
     * Only checks that the package exists; whether it is enabled is not considered.
     */
    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    @JvmStatic
    fun isPackageEnabled(context: Context, packageName: String): Boolean = try {
        // ApplicationInfo.enabled is false for a disabled app. A missing package also gives false.
        context.packageManager.getApplicationInfo(packageName, 0).enabled
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * "Available" means installed and enabled, not merely installed.
     */
    @JvmStatic
    fun isPlayStoreAvailable(context: Context): Boolean = isPackageEnabled(context, PLAY_STORE_PACKAGE_NAME)

    /**
     * The result is nullable, so "== true" counts an undetermined root state as no root.
     */
    @JvmStatic
    fun hasRootAccess(): Boolean = Shell.isAppGrantedRoot() == true

    @JvmStatic
    fun isInstalledFromPlay(context: Context): Boolean {
        val pm = context.packageManager
        // Any exception from either lookup gives a null installer, which ends as false.
        val installer = runCatching {
            // From API 30 the install source API is used; older releases fall back to the
            // deprecated installer lookup.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                pm.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                pm.getInstallerPackageName(context.packageName)
            }
        }.getOrNull()
        // A null installer, for example from a sideloaded install, never matches, so the result is
        // false.
        return installer == PLAY_STORE_PACKAGE_NAME
    }

    @JvmStatic
    fun isOnWifi(context: Context): Boolean {
        // No ConnectivityManager, no active network, or no capabilities for it all give false.
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // Only the active network's transport counts; an available but inactive Wi-Fi network is
        // ignored.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    /** Opens the app's Play Store page, or its web page when the Play Store app can't take it. */
    @JvmStatic
    fun showAppDetailsInPlayStore(context: Context, config: PackageActionConfig) {
        // setPackage restricts the intent to the Play Store app. NEW_TASK allows starting it from
        // a context that is not an activity.
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${config.applicationId}"))
            .setPackage(PLAY_STORE_PACKAGE_NAME)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // If the market intent fails for any reason, including having no handler, the web page is
        // opened instead. A failure of that fallback propagates to the caller.
        try {
            context.startActivity(marketIntent)
        } catch (e: Exception) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=${config.applicationId}")
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /**
     * The Play Store page when the Play Store is there, else the latest GitHub release in a
     * browser. Returns "" once a page opened, else the config's browser-missing message.
     */
    @JvmStatic
    fun openPlayStoreOrGithub(context: Context, config: PackageActionConfig): String {
        // runCatching also catches a failure of the web fallback inside showAppDetailsInPlayStore,
        // so any failure to start an activity ends as opened = false.
        val opened = runCatching {
            if (isPlayStoreAvailable(context)) {
                showAppDetailsInPlayStore(context, config)
            } else {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(config.githubLatestReleaseUrl))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }.isSuccess
        // The empty string signals success; callers show the message only when it is not empty.
        return if (opened) "" else context.getString(config.browserMissingMessageResId)
    }
}
