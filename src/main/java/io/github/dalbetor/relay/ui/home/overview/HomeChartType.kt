/*
 * Lists the chart types; each has a string id and a title resource, and can be looked up by id.
 */
package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.relay.core.R

internal enum class HomeChartType(
    val id: String,
) {
    FORWARD(id = "forward"),
    EVENTS(id = "events"),
    SENDER(id = "sender"),
    ;

    fun labelRes(): Int = when (this) {
        FORWARD -> R.string.home_chart_type_forward
        EVENTS -> R.string.home_chart_type_events
        SENDER -> R.string.home_chart_type_sender
    }

    companion object {
        /**
         * Returns null for a null or unknown id, so the caller chooses the fallback.
         */
        fun fromId(id: String?): HomeChartType? {
            return values().firstOrNull { it.id == id }
        }
    }
}
