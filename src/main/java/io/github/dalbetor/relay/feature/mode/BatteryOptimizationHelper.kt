/*
 * Checks whether the system exempts this app from battery optimisation; a missing PowerManager
 * counts as not exempted.
 */
package io.github.dalbetor.relay.feature.mode

import android.content.Context
import android.os.PowerManager

object BatteryOptimizationHelper {
    /** True when the system leaves this app out of battery optimisation (Doze). */
    fun isExempted(context: Context): Boolean {
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager ?: return false
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }
}
