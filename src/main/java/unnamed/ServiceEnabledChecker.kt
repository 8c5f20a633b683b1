/*
 * Decides whether a component counts as enabled. An explicit enabled setting gives true, and any
 * other explicit setting gives false. The default setting falls back to the enabled flag from the
 * manifest, which is cached per component name. The cache is locked only while it is read and
 * while it is written, so two threads that miss together may both ask the package manager, and the
 * last write wins.
 */
package unnamed

import android.content.ComponentName
import android.content.pm.PackageManager

object ServiceEnabledChecker : (PackageManager, ComponentName) -> Boolean {
    override fun invoke(packageManager: PackageManager, componentName: ComponentName): Boolean {
        return when (packageManager.getComponentEnabledSetting(componentName)) {
            PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> {
                synchronized(ComponentStateHelper.cache) {
                    ComponentStateHelper.cache[componentName]?.let {
                        return it
                    }
                }
                var enabled = false
                try {
                    // GET_DISABLED_COMPONENTS makes disabled services resolve too, so their
                    // enabled flag can be read.
                    val serviceInfo = packageManager.getServiceInfo(
                        componentName,
                        PackageManager.GET_DISABLED_COMPONENTS,
                    )
                    if (serviceInfo != null) {
                        enabled = serviceInfo.enabled
                    }
                } catch (exception: PackageManager.NameNotFoundException) {
                    WorkLogger.get().warning(
                        ComponentStateHelper.TAG,
                        componentName.className.toString() + " could not be found in manifest",
                        exception
                    )
                }
                synchronized(ComponentStateHelper.cache) {
                    ComponentStateHelper.cache[componentName] = enabled
                }
                enabled
            }

            PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
            else -> false
        }
    }
}
