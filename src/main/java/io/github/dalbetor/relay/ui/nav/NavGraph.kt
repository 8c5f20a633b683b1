package io.github.dalbetor.relay.ui.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import io.github.dalbetor.relay.ui.faq.FaqScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreen
import androidx.navigation.toRoute
import org.koin.compose.viewmodel.koinViewModel
import io.github.dalbetor.relay.ui.home.forward.AppForwardFilterScreen
import io.github.dalbetor.relay.ui.home.forward.GlobalForwardFilterScreen
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterScreen
import io.github.dalbetor.relay.ui.home.settings.ThemeSettingsPage
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreen
import io.github.dalbetor.relay.ui.record.CodeRecordScreen

/**
 * Registers the main route through builder, then each detail route with its screen. A route whose
 * screen has not joined the build yet is registered as that screen joins.
 */
fun NavGraphBuilder.buildNavGraph(
    onBack: () -> Unit,
    onNavigate: (Any) -> Unit,
    builder: NavGraphBuilder.() -> Unit,
) {
    builder()
    composable<FaqRoute> { FaqScreen() }
    composable<ThemeSettingsRoute> { ThemeSettingsPage(onBack = onBack) }
    composable<ScopedRecordsRoute> { CodeRecordScreen(onBack = onBack) }
    composable<BlacklistHitsRoute> { BlacklistHitListScreen(onBack = onBack, onOpenRecords = { onNavigate(ScopedRecordsRoute()) }) }
    composable<AppsManageRoute> { AppConfigScreen(onBackClick = onBack, onNavigate = onNavigate) }
    composable<AppRoutingRoute> { AppConfigScreen(onBackClick = onBack, onNavigate = onNavigate) }
    composable<AppConfigDetailRoute> { entry ->
        AppConfigDetailScreen(entry.toRoute<AppConfigDetailRoute>().packageName, onBack = onBack, onNavigate = onNavigate)
    }
    composable<AppNotifySenderBindingRoute> { entry -> AppNotifySenderBindingScreen(entry.toRoute<AppNotifySenderBindingRoute>().packageName, onBack = onBack) }
    composable<AppForwardFilterRoute> { entry -> AppForwardFilterScreen(entry.toRoute<AppForwardFilterRoute>().packageName, onBack = onBack) }
    composable<GlobalForwardFilterRoute> { GlobalForwardFilterScreen(onBack = onBack) }
    composable<SenderForwardFilterRoute> { entry -> SenderForwardFilterScreen(entry.toRoute<SenderForwardFilterRoute>().senderId, onBack = onBack, model = koinViewModel()) }
}
