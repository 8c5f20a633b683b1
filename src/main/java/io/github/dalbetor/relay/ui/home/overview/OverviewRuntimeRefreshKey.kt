/*
 * Two keys are equal only when both the chart window and the analytics flag match.
 */
package io.github.dalbetor.relay.ui.home.overview

data class OverviewRuntimeRefreshKey(
    val chartWindow: HomeChartWindow,
    val analyticsEnabled: Boolean,
)
