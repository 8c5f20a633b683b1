/*
 * Delegates to the view model's loadUsageStats and returns its map unchanged.
 */
package io.github.dalbetor.relay.ui.home.appconfig

internal suspend fun loadUsageStatsFor(model: AppConfigViewModel): Map<String, Long> = model.loadUsageStats()
