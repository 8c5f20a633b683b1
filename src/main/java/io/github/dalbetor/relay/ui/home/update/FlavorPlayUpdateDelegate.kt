/*
 * A Play update delegate whose lifecycle hooks do nothing, so update requests go straight to the
 * store fallback.
 */
package io.github.dalbetor.relay.ui.home.update

import androidx.activity.ComponentActivity

import io.github.dalbetor.uikit.shell.PlayUpdateDelegate

internal class FlavorPlayUpdateDelegate : PlayUpdateDelegate {
    override fun onCreate(activity: ComponentActivity, onFallbackToStore: () -> Unit) = Unit

    override fun onResume(activity: ComponentActivity, onFallbackToStore: () -> Unit) = Unit

    override fun onDestroy() = Unit

    override fun requestUpdate(
        activity: ComponentActivity,
        silentIfNoUpdate: Boolean,
        fallbackOnQueryFailure: Boolean,
        onFallbackToStore: () -> Unit
    ) {
        // A silent check without fallback on query failure does nothing; any other combination
        // opens the store.
        if (silentIfNoUpdate && !fallbackOnQueryFailure) return
        onFallbackToStore()
    }
}
