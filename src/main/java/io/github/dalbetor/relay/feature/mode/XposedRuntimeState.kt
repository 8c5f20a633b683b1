/*
 * Holds whether the Xposed module is active here; the flow takes its value once from
 * isModuleActive, when the object is first used.
 */
package io.github.dalbetor.relay.feature.mode

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Whether the Xposed module is active in this app's process. */
object XposedRuntimeState {
    val xposedActive: StateFlow<Boolean> = MutableStateFlow(isModuleActive())

    /** Returns false unless the module's hook, loaded into this process, replaces the result. */
    @JvmStatic
    fun isModuleActive(): Boolean = false
}
