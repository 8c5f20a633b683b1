/*
 * Defines the chart's time windows, each with a stored id, a span in days and a label resource,
 * and converts between ids and windows.
 */
package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.relay.core.R

/**
 * The time span the analytics chart covers; days is null for all time.
 */
enum class HomeChartWindow(
    val id: String,
    val days: Int?,
) {
    DAYS_7(id = "7d", days = 7),
    DAYS_30(id = "30d", days = 30),
    ALL(id = "all", days = null),
    ;

    fun labelRes(): Int = when (this) {
        DAYS_7 -> R.string.home_chart_window_7d
        DAYS_30 -> R.string.home_chart_window_30d
        ALL -> R.string.home_chart_window_all
    }

    /** The first moment the window covers, 0 for all time. */
    fun fromMs(nowMs: Long): Long = days?.let { nowMs - it * DAY_MS } ?: 0L

    companion object {
        /**
         * One day in milliseconds, kept as a Long so days * DAY_MS can't overflow Int; 30 days
         * gives 2,592,000,000.
         */
        private const val DAY_MS = 24L * 60 * 60 * 1000

        /**
         * A null or unknown id gives null, so the default is left to the caller.
         */
        fun fromId(id: String?): HomeChartWindow? = entries.firstOrNull { it.id == id }
    }
}
