/*
 * Remembers a tap policy per window and tap count, and builds a status card click handler. A
 * disabled card with onDisabledClick gets that callback, a card without onClick falls back to
 * onLongClick, and otherwise onClick waits on the policy.
 */
@file:JvmName("StatusCardTapPolicyKt")

package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun rememberStatusCardTapPolicy(
    windowMs: Long = StatusCardTapPolicy.DEFAULT_WINDOW_MS,
    requiredTaps: Int = StatusCardTapPolicy.DEFAULT_REQUIRED_TAPS,
): StatusCardTapPolicy {
    return remember(windowMs, requiredTaps) {
        StatusCardTapPolicy(
            windowMs = windowMs,
            requiredTaps = requiredTaps,
        )
    }
}

@Composable
fun rememberStatusCardClickHandler(
    enabled: Boolean,
    onDisabledClick: (() -> Unit)?,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)? = null,
): (() -> Unit)? {
    // A disabled card without onDisabledClick falls through to the normal handling below.
    if (!enabled && onDisabledClick != null) {
        return onDisabledClick
    }
    if (onClick == null) {
        return onLongClick
    }
    // Uses the defaults, so onClick needs five taps with gaps of at most 1,800 ms.
    val policy = rememberStatusCardTapPolicy()
    // onClick only fires once the policy has counted enough taps within its window.
    return remember(policy, onClick) {
        {
            if (policy.onTap(nowMillis())) {
                onClick()
            }
        }
    }
}
