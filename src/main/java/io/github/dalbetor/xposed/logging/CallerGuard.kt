/*
 * Decides whether a log provider write may go ahead by checking the binder caller's uid.
 * Subclasses supply their own check. The companion gives the default uid check and a flag test for
 * system apps.
 */
package io.github.dalbetor.xposed.logging

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Binder

/**
 * Decides whether the binder caller may write to a log provider.
 */
abstract class CallerGuard {
    abstract fun isCallerAllowed(context: Context): Boolean

    companion object {
        /** The default check: the system uid or the provider app's own uid. */
        fun isCallerAllowed(context: Context): Boolean =
            PackageCallerGuard.isPrivilegedUid(uid = Binder.getCallingUid(), appUid = context.applicationInfo?.uid)

        /**
         * The infix and binds tighter than !=, so this masks first. Flags carrying only
         * FLAG_UPDATED_SYSTEM_APP still count as system.
         */
        fun isSystemPackageFlags(applicationFlags: Int): Boolean =
            applicationFlags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
    }
}
