/*
 * Returns milliseconds since boot, not counting deep sleep, from Android's uptime clock.
 */
package io.github.dalbetor.uikit.surface

import android.os.SystemClock

fun nowMillis(): Long = SystemClock.uptimeMillis()
