package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.nav.AppForwardFilterRoute
import io.github.dalbetor.relay.ui.nav.AppNotifySenderBindingRoute
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import org.koin.compose.viewmodel.koinViewModel

/**
 * One app's relay settings: the relay switch, the senders its notifications go to, and its
 * forward filter.
 */
@Composable
fun AppConfigDetailScreen(
    packageName: String,
    onBack: () -> Unit,
    onNavigate: (Any) -> Unit,
    model: AppConfigViewModel = koinViewModel(),
) {
    val app by remember(packageName) { model.appFlow(packageName) }.collectAsState(null)
    val boundCounts by model.perAppBoundRuleCount.collectAsState()
    val title = app?.label ?: packageName
    val content: @Composable (androidx.compose.foundation.layout.PaddingValues) -> Unit = { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item {
                StateSwitchItem(
                    title = stringResource(R.string.action_enable_forwarding),
                    summary = packageName,
                    checked = app?.isForwarding == true,
                    onCheckedChange = { model.setAppForwarding(packageName, it) },
                )
            }
            item {
                val bound = boundCounts[packageName] ?: 0
                AppArrowItem(
                    title = stringResource(R.string.app_notify_channel_config_title),
                    summary = if (bound > 0) {
                        stringResource(R.string.app_notify_channel_bound_count_short, bound)
                    } else {
                        stringResource(R.string.app_notify_channel_global_summary_short)
                    },
                    onClick = { onNavigate(AppNotifySenderBindingRoute(packageName)) },
                )
            }
            item {
                AppArrowItem(
                    title = stringResource(R.string.app_detail_forward_filter_title),
                    summary = stringResource(R.string.app_detail_forward_filter_summary),
                    onClick = { onNavigate(AppForwardFilterRoute(packageName)) },
                )
            }
        }
    }
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        AppConfigDetailScreenMiuix(title, onBack, content)
    } else {
        AppConfigDetailScreenMaterial(title, onBack, content)
    }
}
