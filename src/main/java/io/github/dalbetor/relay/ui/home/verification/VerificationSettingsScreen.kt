package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The verification-code options (stored through the settings repository) and a test field that
 * parses a sample SMS with the keywords and rules as they stand.
 */
@Composable
fun VerificationSettingsScreen(onBack: () -> Unit) {
    val repository: SettingsPreferencesRepository = koinInject()
    val snackbarHostState = remember { AppSnackbarHostState() }
    val loaded by produceState<VerificationSettingsSnapshot?>(null) { value = repository.getVerificationSettings() }
    val title = stringResource(R.string.pref_verification_settings_title)
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        loaded?.let { VerificationSettingsContent(it, repository, padding) }
    }
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        VerificationSettingsScreenMiuix(title, onBack, snackbarHostState, content)
    } else {
        VerificationSettingsScreenMaterial(title, onBack, snackbarHostState, content)
    }
}

@Composable
private fun VerificationSettingsContent(
    initial: VerificationSettingsSnapshot,
    repository: SettingsPreferencesRepository,
    padding: PaddingValues,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val settings = remember { mutableStateOf(initial) }
    val current = settings.value
    val save: (VerificationSettingsUpdate) -> Unit = { update ->
        scope.launch { settings.value = repository.updateVerificationSettings(update) }
    }
    var keywords by rememberSaveable { mutableStateOf(initial.relayKeywords) }
    var sample by rememberSaveable { mutableStateOf("") }
    var testResult by rememberSaveable { mutableStateOf<String?>(null) }
    val resultFormat = stringResource(R.string.sms_code_test_result_with_rule)
    val noCode = stringResource(R.string.rule_test_guidance)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, top = padding.calculateTopPadding() + 8.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StateSwitchItem(stringResource(R.string.pref_verification_features_title), null, current.enabled) { save(VerificationSettingsUpdate(enabled = it)) }
        StateSwitchItem(stringResource(R.string.pref_copy_to_clipboard_title), null, current.copyToClipboard) { save(VerificationSettingsUpdate(copyToClipboard = it)) }
        StateSwitchItem(stringResource(R.string.pref_show_toast_title), null, current.showToast) { save(VerificationSettingsUpdate(showToast = it)) }
        StateSwitchItem(stringResource(R.string.pref_show_code_notification_title), null, current.showCodeNotification) { save(VerificationSettingsUpdate(showCodeNotification = it)) }
        StateSwitchItem(stringResource(R.string.pref_auto_cancel_notification_title), null, current.autoCancelNotification) { save(VerificationSettingsUpdate(autoCancelNotification = it)) }
        StateSwitchItem(stringResource(R.string.pref_block_sms_title), null, current.blockSms) { save(VerificationSettingsUpdate(blockSms = it)) }
        AppTextField(keywords, { keywords = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.code_keywords_hint))
        AppPrimaryButton(stringResource(R.string.save), { save(VerificationSettingsUpdate(relayKeywords = keywords)) })
        AppTextField(sample, { sample = it }, Modifier.fillMaxWidth(), label = stringResource(R.string.test), singleLine = false)
        AppPrimaryButton(stringResource(R.string.test), {
            scope.launch {
                testResult = parseSmsCodeTestResult(sample, repository, context)?.code?.let { resultFormat.format(it) } ?: noCode
            }
        }, enabled = sample.isNotBlank())
        testResult?.let { AppText(it) }
    }
}
