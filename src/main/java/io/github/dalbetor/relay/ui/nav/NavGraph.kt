/*
 * Maps every typed route class to its screen, giving each screen onBack for pops and onNavigate
 * for forward moves that build the next route object. Arguments are decoded with toRoute on the
 * back-stack entry, so screens get plain ids, types or package names rather than the entry.
 * Screens that need an injected view model get it from koinViewModel here, which ties the view
 * model to that route's entry. Screens are handed callbacks only, never the controller.
 */
package io.github.dalbetor.relay.ui.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import io.github.dalbetor.relay.ui.backup.CloudBackupScreen
import io.github.dalbetor.relay.ui.faq.FaqScreen
import io.github.dalbetor.relay.ui.home.forward.ForwardKeepAliveScreen
import io.github.dalbetor.relay.ui.home.relayconfig.InterceptScreen
import io.github.dalbetor.relay.ui.home.relayconfig.RelayConfigScreen
import io.github.dalbetor.relay.ui.home.relayconfig.RemoteAgentScreen
import io.github.dalbetor.relay.ui.home.scheduled.ScheduledReminderScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigDetailScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppConfigScreen
import io.github.dalbetor.relay.ui.home.appconfig.AppNotifySenderBindingScreen
import androidx.navigation.toRoute
import org.koin.compose.viewmodel.koinViewModel
import io.github.dalbetor.relay.ui.home.forward.AppForwardFilterScreen
import io.github.dalbetor.relay.ui.home.forward.GlobalForwardFilterScreen
import io.github.dalbetor.relay.ui.sender.SenderForwardFilterScreen
import io.github.dalbetor.relay.ui.home.settings.ThemeSettingsPage
import io.github.dalbetor.relay.ui.privacy.PrivacyPolicyPage
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreen
import io.github.dalbetor.relay.ui.record.CodeRecordScreen
import io.github.dalbetor.relay.ui.rule.RuleConfigScreen
import io.github.dalbetor.relay.ui.rule.RuleListScreen
import io.github.dalbetor.relay.ui.sender.SenderConfigScreen
import io.github.dalbetor.relay.ui.sender.SenderListScreen
import io.github.dalbetor.relay.ui.sender.SenderTypeScreen
import org.koin.compose.viewmodel.koinViewModel
import io.github.dalbetor.relay.ui.scheduled.ScheduledTaskConfigScreen
import io.github.dalbetor.relay.ui.scheduled.ScheduledTasksScreen
import io.github.dalbetor.relay.ui.home.verification.VerificationSettingsScreen
import io.github.dalbetor.relay.ui.record.BlacklistHitListScreen
import io.github.dalbetor.relay.ui.record.CodeRecordScreen
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleEditorScreen
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleListScreen
import io.github.dalbetor.relay.ui.smscoderule.SmsCodeRuleSourceScreen

/**
 * Registers the main route through builder, then each detail route with its screen. A route whose
 * screen has not joined the build yet is registered as that screen joins.
 */
fun NavGraphBuilder.buildNavGraph(
    onBack: () -> Unit,
    onNavigate: (Any) -> Unit,
    builder: NavGraphBuilder.() -> Unit,
) {
    // Runs the caller's registrations first, before any route below.
    builder()
    composable<FaqRoute> { FaqScreen() }
    composable<ThemeSettingsRoute> { ThemeSettingsPage(onBack = onBack) }
    composable<PrivacyPolicyRoute> { PrivacyPolicyPage(onBack = onBack) }
    composable<CloudBackupRoute> { entry ->
        val route = entry.toRoute<CloudBackupRoute>()
        // Both values are decoded from the route object the caller built.
        CloudBackupScreen(route.initialSource, route.backupNow, onBack)
    }
    composable<ScopedRecordsRoute> { CodeRecordScreen(onBack = onBack) }
    composable<SmsCodeRulesRoute> { SmsCodeRuleListScreen(onBack = onBack, onNavigate = onNavigate) }
    composable<SmsCodeRuleEditorRoute> { SmsCodeRuleEditorScreen(id = it.toRoute<SmsCodeRuleEditorRoute>().id, onBack = onBack) }
    composable<SmsCodeRuleSourceRoute> { SmsCodeRuleSourceScreen(onBack = onBack) }
    composable<VerificationSettingsRoute> { VerificationSettingsScreen(onBack = onBack) }
    // Opening records from the hit list always pushes a default ScopedRecordsRoute, with no
    // hit-specific argument.
    composable<BlacklistHitsRoute> { BlacklistHitListScreen(onBack = onBack, onOpenRecords = { onNavigate(ScopedRecordsRoute()) }) }
    // Editing passes the sender id with type 0, while adding goes through the type grid first, so
    // SenderConfigRoute carries either an id or a type.
    composable<SendersRoute> { SenderListScreen(onBack = onBack, onAddClick = { onNavigate(SenderTypeRoute()) }, onEditClick = { id -> onNavigate(SenderConfigRoute(id, 0)) }) }
    composable<SenderTypeRoute> { SenderTypeScreen(onBack = onBack, onAddClick = { type -> onNavigate(SenderConfigRoute(0L, type)) }) }
    // onSaveStatus always pops once and pops a second time only for id 0L with leftUnsaved false.
    // Example: in the add flow List, Type, Config, saving pops twice and lands on List; editing id
    // 5 from the list pops once back to List; leaving a new sender unsaved pops once, back to
    // Type.
    composable<SenderConfigRoute> { entry ->
        val route = entry.toRoute<SenderConfigRoute>()
        // A new sender once saved goes back past the type grid to the list.
        SenderConfigScreen(
            senderId = route.id,
            kind = route.type,
            onSaveStatus = { leftUnsaved -> onBack(); if (route.id == 0L && !leftUnsaved) onBack() },
            onNotifyScopeChange = { senderId -> onNavigate(RulesRoute(senderId)) },
            viewModel = koinViewModel(),
        )
    }
    // The sender config screen builds RulesRoute with a sender id, and the relay config screen
    // builds it with only origin "advanced", so any field left out takes the route's default.
    composable<RulesRoute> { entry ->
        RuleListScreen(senderId = entry.toRoute<RulesRoute>().senderId, onBack = onBack, onEditClick = { id -> onNavigate(RuleConfigRoute(id)) })
    }
    composable<RuleConfigRoute> { entry -> RuleConfigScreen(ruleId = entry.toRoute<RuleConfigRoute>().id, onBack = onBack) }
    composable<RelayConfigRoute> { RelayConfigScreen(onNavigateBack = onBack, onSendersClick = { onNavigate(SendersRoute()) }, onNotificationRulesClick = { onNavigate(RulesRoute(origin = "advanced")) }, onAdvancedFilterClick = { onNavigate(GlobalForwardFilterRoute()) }, onRelayRecordsClick = { onNavigate(ScopedRecordsRoute()) }) }
    composable<InterceptRoute> { InterceptScreen() }
    composable<RemoteAgentRoute> { RemoteAgentScreen(onBack = onBack) }
    composable<ForwardKeepAliveRoute> { ForwardKeepAliveScreen(onBack = onBack) }
    composable<ScheduledReminderRoute> { ScheduledReminderScreen(onBack = onBack) }
    // Two route classes show the same AppConfigScreen, and no argument here tells the screen which
    // one opened it.
    composable<AppsManageRoute> { AppConfigScreen(onBackClick = onBack, onNavigate = onNavigate) }
    composable<AppRoutingRoute> { AppConfigScreen(onBackClick = onBack, onNavigate = onNavigate) }
    composable<AppConfigDetailRoute> { entry ->
        AppConfigDetailScreen(entry.toRoute<AppConfigDetailRoute>().packageName, onBack = onBack, onNavigate = onNavigate)
    }
    composable<AppNotifySenderBindingRoute> { entry -> AppNotifySenderBindingScreen(entry.toRoute<AppNotifySenderBindingRoute>().packageName, onBack = onBack) }
    composable<AppForwardFilterRoute> { entry -> AppForwardFilterScreen(entry.toRoute<AppForwardFilterRoute>().packageName, onBack = onBack) }
    composable<GlobalForwardFilterRoute> { GlobalForwardFilterScreen(onBack = onBack) }
    // koinViewModel resolves inside this route's entry, so the filter screen's model lives as long
    // as that entry stays on the back stack.
    composable<SenderForwardFilterRoute> { entry -> SenderForwardFilterScreen(entry.toRoute<SenderForwardFilterRoute>().senderId, onBack = onBack, model = koinViewModel()) }
    composable<ScheduledTasksRoute> { ScheduledTasksScreen(onBack = onBack, onNavigateToConfig = { onNavigate(ScheduledTaskConfigRoute(it)) }) }
    // The task id is decoded from the route that ScheduledTasksScreen passes through
    // onNavigateToConfig.
    composable<ScheduledTaskConfigRoute> { entry -> ScheduledTaskConfigScreen(taskId = entry.toRoute<ScheduledTaskConfigRoute>().id, onBack = onBack) }
}
