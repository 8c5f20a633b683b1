/*
 * Shows the installed apps as a searchable list, with a relay switch on each row, and hands the
 * list to a Material or Miuix frame according to the current UI kit style. State flows one way:
 * the view model's uiState is collected and rows are built from it. Switch flips and search edits
 * go back to the view model through setAppForwarding and setSearchQuery, and the view model then
 * emits the new state. The list body is built once as a lambda and passed to either frame, so both
 * styles show identical rows. Tapping a row leaves navigation to onNavigate, with the app's detail
 * route.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.nav.AppConfigDetailRoute
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.surface.WorkspaceEmptyState
import io.github.dalbetor.uikit.surface.rememberSearchOverlayState
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import org.koin.compose.viewmodel.koinViewModel

/**
 * The installed apps, searchable, each with its relay switch; a row opens the app's detail. As a
 * tab onBackClick is null; pushed (AppsManageRoute, AppRoutingRoute) it closes the page.
 */
@Composable
fun AppConfigScreen(
    onBackClick: (() -> Unit)? = null,
    onNavigate: (Any) -> Unit = {},
    model: AppConfigViewModel = koinViewModel(),
) {
    val context = LocalContext.current
    val uiState by model.uiState.collectAsState()
    // The search text lives in the view model: the overlay state is seeded from uiState and writes
    // edits back through setSearchQuery.
    val searchState = rememberSearchOverlayState(uiState.searchQuery, model::setSearchQuery)
    // The frame receives the same list state the LazyColumn uses, so both act on one scroll
    // position.
    val listState = rememberLazyListState()
    val content: @Composable ColumnScope.(Modifier) -> Unit = { modifier ->
        LazyColumn(modifier.fillMaxSize(), state = listState) {
            appListSection(
                context = context,
                uiState = uiState,
                onOpen = { app -> onNavigate(AppConfigDetailRoute(app.packageName)) },
                onBooleanSettingChange = { app, enabled -> model.setAppForwarding(app.packageName, enabled) },
            )
        }
    }
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        // Both frames get a bottom padding of 0.dp and use the search toggle as their action.
        AppConfigScreenMiuix(onBackClick, { searchState.toggle() }, searchState, listState, 0.dp, content)
    } else {
        AppConfigScreenMaterial(onBackClick, { searchState.toggle() }, null, searchState, listState, 0.dp, content)
    }
}

private fun LazyListScope.appListSection(
    context: Context,
    uiState: AppConfigUiState,
    onOpen: (AppInfo) -> Unit,
    onBooleanSettingChange: (AppInfo, Boolean) -> Unit,
) {
    // While loading, an empty list shows nothing rather than the empty prompt, so the prompt only
    // appears once loading has finished with no matches.
    if (uiState.visibleApps.isEmpty() && !uiState.isLoading) {
        item { WorkspaceEmptyState(title = context.getString(R.string.list_empty_prompt), subtitle = "") }
        return
    }
    // Rows are keyed by package name, so each package may appear only once; a duplicate key makes
    // LazyColumn throw. A missing label falls back to the package name, a missing icon leaves the
    // leading slot empty, and an app with no bound-count entry counts as 0.
    items(uiState.visibleApps, key = { it.packageName }) { app ->
        AppListItem(
            title = app.label ?: app.packageName,
            summary = describeApp(context, app, uiState.perAppBoundRuleCount[app.packageName] ?: 0),
            leadingContent = uiState.appIcons[app.packageName]?.let { icon -> { AppIconImage(icon) } },
            trailingContent = {
                Switch(checked = app.isForwarding, onCheckedChange = { onBooleanSettingChange(app, it) })
            },
            onClick = { onOpen(app) },
        )
    }
}

@Composable
private fun AppIconImage(icon: Bitmap) {
    // No content description is given, because the row title next to the image already names the
    // app.
    Image(icon.asImageBitmap(), contentDescription = null, modifier = Modifier.size(40.dp))
}

/** The package name, whether relaying is on, and how many senders the app is bound to. */
private fun describeApp(context: Context, app: AppInfo, boundCount: Int): String {
    val status = context.getString(if (app.isForwarding) R.string.app_notify_status_on else R.string.app_notify_status_off)
    // For a forwarding app bound to 2 senders, the result is the package name, a newline, the "on"
    // text, then " · " and the short bound-count text for 2. With 0 bound, everything after the
    // status is left out.
    val bound = if (boundCount > 0) " · " + context.getString(R.string.app_notify_channel_bound_count_short, boundCount) else ""
    return "${app.packageName}\n$status$bound"
}
