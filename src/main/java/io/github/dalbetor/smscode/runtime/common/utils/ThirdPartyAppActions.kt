/*
 * Launches other apps and opens URIs through Android intents. launchPackage and openViewUri turn
 * any failure into false, time the attempt, and report it as an "app.lifecycle" event through
 * MagiskOtel, passing the same success flag as the event's last argument. openMarketDetails logs
 * nothing and falls back from the Play Store app to the web store page. The only state the methods
 * share is the Play Store package constant.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.github.dalbetor.smscode.runtime.common.packageenv.PackageEnvCore
import io.github.dalbetor.xposed.logging.MagiskOtel
import kotlin.jvm.JvmStatic
import unnamed.TextBuilders

object ThirdPartyAppActions {
    private const val PLAY_STORE_PACKAGE_NAME = "com.android.vending"

    @JvmStatic
    fun isMarketAvailable(context: Context): Boolean {
        // True only when the Play Store package is installed and enabled, as decided by
        // PackageEnvCore.
        return PackageEnvCore.isPackageEnabled(context, PLAY_STORE_PACKAGE_NAME)
    }

    @JvmStatic
    fun launchPackage(context: Context, packageName: String): Boolean {
        val startedAtNs = System.nanoTime()
        val started = runCatching {
            // A package with no launcher activity yields a null intent, so this returns false
            // without throwing. Any exception from startActivity is also mapped to false by
            // getOrDefault.
            val launchIntent = context.packageManager.getLaunchIntentForPackage(packageName) ?: return@runCatching false
            context.startActivity(launchIntent)
            true
        }.getOrDefault(false)
        // Converts elapsed nanoseconds using 1_000_000 per millisecond. The clamp keeps a negative
        // difference from being reported.
        val durationMs = TextBuilders.elapsedUnits(startedAtNs, 1_000_000L).coerceAtLeast(0L)
        MagiskOtel.event(
            "app.lifecycle",
            mapOf(
                "result" to if (started) "ok" else "error",
                "duration_ms" to durationMs.toString(),
                "process" to "app",
                "stage" to "launch_package",
                "reason" to if (started) "launched" else "launch_failed",
                "target_package" to packageName
            ),
            started
        )
        return started
    }

    @JvmStatic
    fun openMarketDetails(context: Context, applicationId: String) {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$applicationId")).apply {
            // Pinning the package makes startActivity throw when the Play Store is absent, instead
            // of letting another app handle the market link.
            setPackage(PLAY_STORE_PACKAGE_NAME)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(marketIntent)
        } catch (e: Exception) {
            // No Play Store app to handle the market link: fall back to the web page
            val webIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$applicationId")
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // This fallback is not wrapped, so an exception thrown here reaches the caller.
            context.startActivity(webIntent)
        }
    }

    @JvmStatic
    fun openViewUri(context: Context, uri: String, newTask: Boolean = true): Boolean {
        val startedAtNs = System.nanoTime()
        val started = runCatching {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // The caller can turn the flag off. Starting an activity from a non-Activity context
            // on Android requires FLAG_ACTIVITY_NEW_TASK.
            if (newTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            true
        }.getOrDefault(false)
        val durationMs = TextBuilders.elapsedUnits(startedAtNs, 1_000_000L).coerceAtLeast(0L)
        // Unlike launchPackage, the event carries no target, so the URI itself is never logged.
        MagiskOtel.event(
            "app.lifecycle",
            mapOf(
                "result" to if (started) "ok" else "error",
                "duration_ms" to durationMs.toString(),
                "process" to "app",
                "stage" to "open_view_uri",
                "reason" to if (started) "opened" else "open_failed"
            ),
            started
        )
        return started
    }
}
