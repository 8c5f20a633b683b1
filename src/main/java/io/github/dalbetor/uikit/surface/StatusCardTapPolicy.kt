/*
 * Detects a burst of taps. onTap returns true once requiredTaps taps have come with each gap at
 * most windowMs, then counting starts over.
 */
package io.github.dalbetor.uikit.surface

class StatusCardTapPolicy(
    private val windowMs: Long = DEFAULT_WINDOW_MS,
    private val requiredTaps: Int = DEFAULT_REQUIRED_TAPS,
) {
    private var tapCount = 0
    private var windowStartedAtMs = 0L

    fun onTap(nowMs: Long): Boolean {
        tapCount = if (nowMs - windowStartedAtMs <= windowMs) {
            tapCount + 1
        } else {
            1
        }
        // The window is measured from the last tap, so with the defaults five taps 1,000 ms apart
        // still succeed.
        windowStartedAtMs = nowMs
        if (tapCount < requiredTaps) return false
        reset()
        return true
    }

    fun reset() {
        tapCount = 0
        windowStartedAtMs = 0L
    }

    companion object {
        const val DEFAULT_WINDOW_MS: Long = 1_800L
        const val DEFAULT_REQUIRED_TAPS: Int = 5
    }
}
