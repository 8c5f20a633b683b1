package io.github.dalbetor.uikit.shell

import unnamed.ActivityOwner

/**
 * Each hook receives its own onFallbackToStore callback rather than one stored at construction.
 */
interface PlayUpdateDelegate {
    fun onCreate(activity: ActivityOwner, onFallbackToStore: () -> Unit)
    fun onResume(activity: ActivityOwner, onFallbackToStore: () -> Unit)
    fun requestUpdate(
        activity: ActivityOwner,
        silentIfNoUpdate: Boolean,
        fallbackOnQueryFailure: Boolean,
        onFallbackToStore: () -> Unit,
    )
    fun onDestroy()
}
