/*
 * Merges the assembled app list with the query settings, bound rule counts and icons into the
 * single state the apps screen renders.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.graphics.Bitmap

fun buildAppConfigUiState(
    queryState: AppConfigQueryState,
    bindingCount: Map<String, Int>,
    appIcons: Map<String, Bitmap>,
): AppConfigUiState {
    // Only visibleApps and hasMoreApps come from this pass over queryState; the other fields are
    // copied through unchanged.
    val assembly = assembleAppConfigList(queryState)
    return AppConfigUiState(
        visibleApps = assembly.visibleApps,
        isLoading = queryState.isLoading,
        hasMoreApps = assembly.hasMoreApps,
        hideSystemApps = queryState.hideSystemApps,
        sortOption = queryState.sortOption,
        isAscending = queryState.isAscending,
        searchQuery = queryState.searchQuery,
        perAppBoundRuleCount = bindingCount,
        appIcons = appIcons,
    )
}
