/*
 * Decides, once per instance, whether hook work should stand down because a target package is
 * installed, and reports that decision. shouldSuppress is the single entry point. It checks the
 * bypass callback on every call, then runs the package lookup lazily under a lock the first time
 * and caches the answer in volatile fields. Both log helpers share one flag, so over the
 * instance's lifetime only the first of the bypass or decision messages is emitted.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog

/**
 * packageInstalledChecker defaults to the companion's PackageManager lookup, and any function
 * passed in takes its place in the first real check.
 */
internal class ModuleConflictArbiterCore(
    private val targetPackage: String,
    private val allowConflictBypass: () -> Boolean,
    private val packageInstalledChecker: (Context, String) -> Boolean = Companion::isPackageInstalled,
) {
    @Volatile
    private var checked = false

    /**
     * This value is meaningful only once checked is true. It is written before checked, so a
     * thread that sees checked set also sees this value.
     */
    @Volatile
    private var suppressedByRelay = false

    /**
     * Whichever helper logs first sets this flag, which silences the other helper for good.
     */
    @Volatile
    private var decisionLogged = false

    fun shouldSuppress(context: Context?, source: String): Boolean {
        // A null context returns false without marking the check done, so a later call with a
        // context still runs the lookup.
        val appContext = context ?: return false
        // The bypass is consulted on each call before the cached result, so it wins even after a
        // lookup has found the package.
        if (allowConflictBypass()) {
            logBypassFlagOnce(source = source)
            return false
        }
        // This is double-checked locking. The unlocked read skips the lock once the answer is
        // cached, and the second read inside the lock stops two threads from both running the
        // lookup.
        if (!checked) {
            synchronized(this) {
                if (!checked) {
                    suppressedByRelay = packageInstalledChecker(appContext, targetPackage)
                    checked = true
                }
            }
        }
        logDecisionOnce(source = source)
        return suppressedByRelay
    }

    private fun logBypassFlagOnce(source: String) {
        if (decisionLogged) {
            return
        }
        synchronized(this) {
            if (decisionLogged) {
                return
            }
            XLog.w(
                "Conflict arbiter bypassed: reason=%s source=%s package=%s",
                BYPASS_REASON_BUILD_FLAG,
                source,
                targetPackage,
            )
            MagiskOtel.event(
                domain = "hook.conflict",
                attrs = mapOf(
                    "result" to "skip",
                    "duration_ms" to "0",
                    "process" to "hook",
                    "stage" to "bypass",
                    "source" to source,
                    "reason" to BYPASS_REASON_BUILD_FLAG,
                    "target_package" to targetPackage,
                ),
                sampled = true,
            )
            decisionLogged = true
        }
    }

    private fun logDecisionOnce(source: String) {
        if (decisionLogged) {
            return
        }
        synchronized(this) {
            if (decisionLogged) {
                return
            }
            if (suppressedByRelay) {
                XLog.w(
                    "Conflict arbiter active: reason=%s source=%s package=%s",
                    SUPPRESSION_REASON,
                    source,
                    targetPackage,
                )
            } else {
                XLog.i(
                    "Conflict arbiter bypassed: source=%s package=%s",
                    source,
                    targetPackage,
                )
            }
            MagiskOtel.event(
                domain = "hook.conflict",
                attrs = mapOf(
                    "result" to if (suppressedByRelay) "ok" else "skip",
                    "duration_ms" to "0",
                    "process" to "hook",
                    "stage" to "decision",
                    "source" to source,
                    "reason" to if (suppressedByRelay) SUPPRESSION_REASON else "not_suppressed",
                    "target_package" to targetPackage,
                ),
                sampled = true,
            )
            decisionLogged = true
        }
    }

    companion object {
        const val BYPASS_REASON_BUILD_FLAG = "allow_conflict_bypass"
        const val SUPPRESSION_REASON = "suppressed_by_relay_package"

        // Any lookup failure counts as "not installed".
        fun isPackageInstalled(context: Context, packageName: String): Boolean {
            return runCatching {
                // Android 13 (TIRAMISU) and later take the PackageInfoFlags overload, and older
                // releases use the int-flag overload. A missing package makes getPackageInfo throw
                // NameNotFoundException, which becomes false here.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
                } else {
                    @Suppress("DEPRECATION")
                    context.packageManager.getPackageInfo(packageName, 0)
                }
                true
            }.getOrDefault(false)
        }
    }
}
