/*
 * Combines the layout mode, route availability, a keep-visible flag and scroll-driven visibility
 * into one MainChromeController. The scroll chrome state is remembered and bound to the header
 * offset animation, while the controller is rebuilt from it and the current inputs on each
 * composition. The page transition reset runs whenever resetKey changes.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import io.github.dalbetor.uikit.scroll.BindScrollChromeHeaderOffset
import io.github.dalbetor.uikit.scroll.ScrollChromeState
import io.github.dalbetor.uikit.scroll.rememberScrollChromeState

@Composable
fun rememberMainChromeController(
    isCompact: Boolean,
    compactChromeRouteAvailable: Boolean,
    keepVisible: Boolean,
    allowScrollHide: Boolean,
    resetKey: Any?,
    animationMillis: Int = CHROME_VISIBILITY_ANIMATION_MILLIS,
): MainChromeController {
    val scrollChrome = rememberScrollChromeState()
    BindScrollChromeHeaderOffset(scrollChrome, animationMillis)
    val controller = MainChromeController(
        scrollChromeState = scrollChrome,
        pageScrollChromeState = scrollChrome.whenScrollChromeAllowed(allowScrollHide),
        visibility = resolveMainChromeVisibility(
            isCompact = isCompact,
            compactChromeRouteAvailable = compactChromeRouteAvailable,
            keepVisible = keepVisible,
            scrollChromeVisible = scrollChrome.isChromeVisible,
        ),
    )
    // Runs on first composition and again for each new resetKey, so the controller resets once per
    // page change.
    LaunchedEffect(resetKey) {
        controller.resetForPageTransition(resetKey)
    }
    return controller
}

fun resolveMainChromeVisibility(
    isCompact: Boolean,
    compactChromeRouteAvailable: Boolean,
    keepVisible: Boolean,
    scrollChromeVisible: Boolean,
): MainChromeVisibility {
    val compactRouteAvailable = isCompact && compactChromeRouteAvailable
    // Chrome stays visible unless the compact route is active. In that case it shows only when
    // kept visible or when scrolling reveals it. For example, compact with the route available,
    // keepVisible false and scrollChromeVisible false hides both the main chrome and the compact
    // bottom bar. In non-compact mode the main chrome is shown and the compact bar is hidden.
    val scrollChromeAllowed = !compactRouteAvailable || keepVisible || scrollChromeVisible
    return MainChromeVisibility(
        compactChromeAvailable = compactRouteAvailable,
        mainChromeVisible = scrollChromeAllowed,
        compactBottomBarVisible = compactRouteAvailable && scrollChromeAllowed,
    )
}

fun resolveMainChromeVisible(
    compactChromeAvailable: Boolean,
    keepVisible: Boolean,
    scrollChromeVisible: Boolean,
): Boolean = !compactChromeAvailable || keepVisible || scrollChromeVisible

fun ScrollChromeState.whenScrollChromeAllowed(allowScrollHide: Boolean): ScrollChromeState? {
    return this.takeIf { allowScrollHide }
}
