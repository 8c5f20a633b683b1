package io.github.dalbetor.relay.ui.nav

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import io.github.dalbetor.relay.ui.faq.FaqScreen
import io.github.dalbetor.relay.ui.home.settings.ThemeSettingsPage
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
    builder()
    composable<FaqRoute> { FaqScreen() }
    composable<ThemeSettingsRoute> { ThemeSettingsPage(onBack = onBack) }
    composable<ScopedRecordsRoute> { CodeRecordScreen(onBack = onBack) }
    composable<SmsCodeRulesRoute> { SmsCodeRuleListScreen(onBack = onBack, onNavigate = onNavigate) }
    composable<SmsCodeRuleEditorRoute> { SmsCodeRuleEditorScreen(id = it.toRoute<SmsCodeRuleEditorRoute>().id, onBack = onBack) }
    composable<SmsCodeRuleSourceRoute> { SmsCodeRuleSourceScreen(onBack = onBack) }
    composable<VerificationSettingsRoute> { VerificationSettingsScreen(onBack = onBack) }
    composable<BlacklistHitsRoute> { BlacklistHitListScreen(onBack = onBack, onOpenRecords = { onNavigate(ScopedRecordsRoute()) }) }
}
