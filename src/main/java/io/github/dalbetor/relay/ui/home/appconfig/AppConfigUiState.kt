/*
 * Holds the app list's inputs and outputs, and the pure step between them. AppConfigQueryState
 * gathers the loaded apps, system packages, usage totals and the user's filters.
 * assembleAppConfigList turns it into the visible slice and a has-more flag, which end up in
 * AppConfigUiState next to the bound counts and icons kept by package name.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.graphics.Bitmap
import io.github.dalbetor.smscode.db.entity.AppInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/** How the app list is ordered: by label, or by time in the foreground (usage access). */
enum class AppConfigSortOption { NAME, USAGE }

/** What the app list is built from: the loaded apps and the user's filters. */
data class AppConfigQueryState(
    val apps: ImmutableList<AppInfo> = persistentListOf(),
    val systemPackages: Set<String> = emptySet(),
    val usageStats: Map<String, Long> = emptyMap(),
    val isLoading: Boolean = true,
    val hideSystemApps: Boolean = true,
    val sortOption: AppConfigSortOption = AppConfigSortOption.NAME,
    val isAscending: Boolean = true,
    val searchQuery: String = "",
    val displayLimit: Int = APP_LIST_PAGE_SIZE,
)

/** What the app list shows. */
data class AppConfigUiState(
    val visibleApps: ImmutableList<AppInfo> = persistentListOf(),
    val isLoading: Boolean = true,
    val hasMoreApps: Boolean = false,
    val hideSystemApps: Boolean = true,
    val sortOption: AppConfigSortOption = AppConfigSortOption.NAME,
    val isAscending: Boolean = true,
    val searchQuery: String = "",
    val perAppBoundRuleCount: Map<String, Int> = emptyMap(),
    val appIcons: Map<String, Bitmap> = emptyMap(),
)

/**
 * The result of one assembly: the slice shown, and whether more apps matched than the limit
 * allowed.
 */
internal data class AppConfigListAssembly(
    val visibleApps: ImmutableList<AppInfo>,
    val hasMoreApps: Boolean,
)

internal const val APP_LIST_PAGE_SIZE = 200

/**
 * Filters by the search text (label or package name, ignoring case) and the system-app switch,
 * sorts, then cuts the list at displayLimit. Apps set to forward come first.
 */
internal fun assembleAppConfigList(queryState: AppConfigQueryState): AppConfigListAssembly {
    // Trimmed, so surrounding spaces don't matter; a blank query matches every app.
    val query = queryState.searchQuery.trim()
    // Null labels count as empty for matching, so such apps are found by package name only.
    val filtered = queryState.apps.filter { app ->
        (!queryState.hideSystemApps || app.packageName !in queryState.systemPackages) &&
            (query.isEmpty() || app.label.orEmpty().contains(query, ignoreCase = true) ||
                app.packageName.contains(query, ignoreCase = true))
    }
    val byKey = when (queryState.sortOption) {
        AppConfigSortOption.NAME -> compareBy<AppInfo, String>(String.CASE_INSENSITIVE_ORDER) { it.label ?: it.packageName }
        // Apps with no usage entry sort as 0, the lowest usage.
        AppConfigSortOption.USAGE -> compareBy { queryState.usageStats[it.packageName] ?: 0L }
    }
    // The forwarding flag is compared first, and the direction switch only reverses the secondary
    // key, so forwarding apps stay on top in both directions. With forwarding A and non-forwarding
    // B and C sorted descending by name, the result is A, C, B. sortedWith is stable, so equal
    // keys keep their loaded order.
    val sorted = filtered.sortedWith(
        compareByDescending<AppInfo> { it.isForwarding }.then(if (queryState.isAscending) byKey else byKey.reversed()),
    )
    // With 250 matches and displayLimit 200, 200 apps are shown and hasMoreApps is true; with
    // exactly 200 matches it is false. displayLimit must not be negative, because take rejects
    // that.
    return AppConfigListAssembly(
        visibleApps = sorted.take(queryState.displayLimit).toImmutableList(),
        hasMoreApps = sorted.size > queryState.displayLimit,
    )
}
