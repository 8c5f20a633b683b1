package io.github.dalbetor.xposed.logging

import android.content.Context
import android.os.Binder

/**
 * A caller guard that allows system UIDs or specific packages.
 *
 * For packages, one of the calling UID's packages must be in the allowed set and,
 * if required, be a system package.
 */
class PackageCallerGuard(
    allowedPackages: Set<String>,
    private val requireSystemPackage: Boolean = true,
    private val allowPhoneUid: Boolean = false
) : CallerGuard() {
    /**
     * toSet copies the set, so later changes to the caller's set have no effect here.
     */
    internal val configuredPackages: Set<String> = allowedPackages.toSet()

    override fun isCallerAllowed(context: Context): Boolean {
        val uid = Binder.getCallingUid()

        // A null applicationInfo leaves only the fixed UID checks.
        val appUid = context.applicationInfo?.uid
        if (isPrivilegedUid(uid = uid, appUid = appUid, allowPhoneUid = allowPhoneUid)) {
            return true
        }

        val pm = context.packageManager
        // A failing lookup or a UID with no packages denies the caller.
        val packages = runCatching { pm.getPackagesForUid(uid) }.getOrNull() ?: return false
        for (pkg in packages) {
            // Allowed as soon as any package of the calling UID passes the package check
            val flags = runCatching { pm.getApplicationInfo(pkg, 0).flags }.getOrNull()
            if (flags != null && isPackageAllowed(pkg, flags)) {
                return true
            }
        }

        return false
    }

    fun isPackageAllowed(packageName: String, applicationFlags: Int): Boolean {
        if (packageName !in configuredPackages) return false
        // With requireSystemPackage off, being in the configured set is enough.
        return !requireSystemPackage || CallerGuard.isSystemPackageFlags(applicationFlags)
    }

    companion object {
        fun isPrivilegedUid(uid: Int, appUid: Int?, allowPhoneUid: Boolean = false): Boolean {
            // UID 1000 always passes, 1001 only with allowPhoneUid, and so does the host app's own
            // UID.
            return uid == 1000 || (allowPhoneUid && uid == 1001) || (appUid != null && uid == appUid)
        }
    }
}
