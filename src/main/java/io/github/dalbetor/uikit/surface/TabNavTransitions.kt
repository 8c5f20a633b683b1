/*
 * Builds Compose enter and exit transitions for moving between tabs, driven by a direction sign of
 * 1 or -1. The two direction helpers turn a pair of tab indices into that sign. The four
 * slide-and-fade builders use the sign so that, for direction 1, the new page comes in from the
 * right while the old page leaves to the left, and pops mirror this. The predictive-back pair
 * takes no direction. The incoming page only fades in, while the outgoing page shrinks and shifts
 * slightly, both on a shared easing curve.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally

import androidx.compose.animation.core.FastOutSlowInEasing

/**
 * The outgoing page's end scale during predictive back, so it shrinks to 90% of its size.
 */
private const val PREDICTIVE_BACK_SCALE = 0.9f
/**
 * The fraction of width the outgoing page shifts. It uses integer division, so a 1080 px page
 * moves 54 px.
 */
private const val PREDICTIVE_BACK_SHIFT_DIVISOR = 20
/**
 * The default duration for every builder here. It is public, so callers can time related
 * animations to match.
 */
const val TAB_NAV_TRANSITION_MS = 300

/**
 * Equal indices count as forward and return 1. Unlike tabTransitionDirection, this has no pop
 * tie-break.
 */
fun tabForwardDirection(initialIndex: Int, targetIndex: Int): Int =
    if (targetIndex >= initialIndex) 1 else -1

/**
 * A strict index comparison decides first. The isPop flag matters only when the indices are equal,
 * so (2, 2, true) gives -1 and (2, 2, false) gives 1.
 */
fun tabTransitionDirection(initialIndex: Int, targetIndex: Int, isPop: Boolean = false): Int = when {
    targetIndex > initialIndex -> 1
    targetIndex < initialIndex -> -1
    isPop -> -1
    else -> 1
}

/**
 * With direction 1 the page starts at +fullWidth (off the right edge) and slides to 0; with -1 it
 * starts off the left edge. The fade uses tween's default easing while the slide uses
 * FastOutSlowIn, but both share one duration, so they finish together.
 */
fun tabEnterTransition(direction: Int, durationMillis: Int = TAB_NAV_TRANSITION_MS): EnterTransition =
    slideInHorizontally(
        initialOffsetX = { fullWidth -> fullWidth * direction },
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = FastOutSlowInEasing,
        ),
    ) + fadeIn(
        animationSpec = tween(durationMillis = durationMillis),
    )

/**
 * The sign is the opposite of tabEnterTransition. For direction 1 the old page moves to
 * -fullWidth, so both pages travel left together.
 */
fun tabExitTransition(direction: Int, durationMillis: Int = TAB_NAV_TRANSITION_MS): ExitTransition =
    slideOutHorizontally(
        targetOffsetX = { fullWidth -> -direction * fullWidth },
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = FastOutSlowInEasing,
        ),
    ) + fadeOut(
        animationSpec = tween(durationMillis = durationMillis),
    )

/**
 * This mirrors tabEnterTransition. For direction 1 the returning page enters from the left.
 */
fun tabPopEnterTransition(direction: Int, durationMillis: Int = TAB_NAV_TRANSITION_MS): EnterTransition =
    slideInHorizontally(
        initialOffsetX = { fullWidth -> -direction * fullWidth },
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = FastOutSlowInEasing,
        ),
    ) + fadeIn(
        animationSpec = tween(durationMillis = durationMillis),
    )

/**
 * This mirrors tabExitTransition. For direction 1 the popped page leaves to the right.
 */
fun tabPopExitTransition(direction: Int, durationMillis: Int = TAB_NAV_TRANSITION_MS): ExitTransition =
    slideOutHorizontally(
        targetOffsetX = { fullWidth -> direction * fullWidth },
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = FastOutSlowInEasing,
        ),
    ) + fadeOut(
        animationSpec = tween(durationMillis = durationMillis),
    )

/**
 * This is a fade only, so the revealed page stays in place while the outgoing page scales and
 * shifts above it.
 */
fun tabPredictivePopEnterTransition(durationMillis: Int = TAB_NAV_TRANSITION_MS): EnterTransition =
    fadeIn(
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = predictiveBackEasing,
        ),
    )

fun tabPredictivePopExitTransition(
    swipeEdge: Int,
    durationMillis: Int = TAB_NAV_TRANSITION_MS,
): ExitTransition {
    // A swipe from the right edge shifts the page left, any other edge shifts it right.
    val direction = if (swipeEdge == 1) -1 else 1
    // The width is divided before it is multiplied by the sign. A page narrower than 20 px
    // therefore shifts 0 px.
    return slideOutHorizontally(
        targetOffsetX = { fullWidth -> fullWidth / PREDICTIVE_BACK_SHIFT_DIVISOR * direction },
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = predictiveBackEasing,
        ),
    ) + scaleOut(
        animationSpec = tween(
            durationMillis = durationMillis,
            easing = predictiveBackEasing,
        ),
        targetScale = PREDICTIVE_BACK_SCALE,
    )
}

/**
 * Control points (0,0) and (0,1) give a very steep start that settles slowly toward the end.
 */
private val predictiveBackEasing = CubicBezierEasing(0f, 0f, 0f, 1f)
