/*
 * Update-handling contract bound to a ComponentActivity's lifecycle, where every call taking an
 * activity also receives an onFallbackToStore callback the implementation may invoke.
 */
package io.github.dalbetor.uikit.shell

import androidx.activity.ComponentActivity

interface PlayUpdateDelegate {
    fun onCreate(activity: ComponentActivity, onFallbackToStore: () -> Unit)
    fun onResume(activity: ComponentActivity, onFallbackToStore: () -> Unit)
    fun requestUpdate(
        activity: ComponentActivity,
        silentIfNoUpdate: Boolean,
        fallbackOnQueryFailure: Boolean,
        onFallbackToStore: () -> Unit,
    )
    fun onDestroy()
}
