/*
 * Holds the scroll chrome states and a visibility snapshot, and passes the snapshot's flags
 * through. It resets the primary scroll chrome state once for each change of page target.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Stable
import io.github.dalbetor.uikit.scroll.ScrollChromeState

@Stable
class MainChromeController(
    val scrollChromeState: ScrollChromeState,
    val pageScrollChromeState: ScrollChromeState?,
    val visibility: MainChromeVisibility,
) {
    /**
     * A private sentinel, so even a first call with a null target counts as new and triggers a
     * reset.
     */
    private var lastResetKey: Any? = InitialResetKey

    val compactChromeAvailable: Boolean
        get() = visibility.compactChromeAvailable

    val mainChromeVisible: Boolean
        get() = visibility.mainChromeVisible

    val compactBottomBarVisible: Boolean
        get() = visibility.compactBottomBarVisible

    fun resetForPageTransition(targetPage: Any?): Boolean {
        // Returns true only when a reset happened; a repeated equal target (compared with ==) does
        // nothing, and pageScrollChromeState is not reset here.
        if (targetPage == lastResetKey) return false
        lastResetKey = targetPage
        scrollChromeState.resetForPageTransition()
        return true
    }

    private object InitialResetKey
}
