/*
 * Supplies monotonic milliseconds from nanoTime and wall-clock milliseconds from the system clock.
 */
package io.github.dalbetor.xposed.logging

object SystemLogClock : LogClock {
  private const val NANOS_PER_MILLI = 1_000_000L

  override fun monotonicTimeMs(): Long = System.nanoTime() / NANOS_PER_MILLI

  override fun wallTimeMs(): Long = System.currentTimeMillis()
}
