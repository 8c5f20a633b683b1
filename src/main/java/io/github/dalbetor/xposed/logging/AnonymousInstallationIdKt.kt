@file:JvmName("AnonymousInstallationIdKt")

package io.github.dalbetor.xposed.logging

import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Returns all active time windows for [nowMillis]: daily {@code YYYY-MM-DD} (UTC calendar day), weekly {@code YYYY-W##} (ISO-8601 week, 1–53), and monthly {@code YYYY-MM} (UTC calendar month).
 */
internal fun activeWindows(nowMillis: Long): List<ActiveWindow> {
    // UTC is fixed, so bucket boundaries never depend on the device time zone.
    val date = Instant.ofEpochMilli(nowMillis).atZone(ZoneOffset.UTC).toLocalDate()
    // The ISO week-based year can differ from the calendar year, so early January days can land in
    // week 52 or 53 of the prior year.
    val weekFields = WeekFields.ISO
    return listOf(
        ActiveWindow("daily", date.toString()),
        ActiveWindow(
            "weekly",
            String.format(
                Locale.ROOT,
                "%04d-W%02d",
                date.get(weekFields.weekBasedYear()),
                date.get(weekFields.weekOfWeekBasedYear()),
            ),
        ),
        ActiveWindow("monthly", String.format(Locale.ROOT, "%04d-%02d", date.year, date.monthValue)),
    )
}
