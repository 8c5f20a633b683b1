/*
 * Shows the relay settings screen, which loads a relay settings snapshot once from the injected
 * repository and holds it in composition state. Until that load finishes, the body draws nothing.
 * Each change is written through the repository, the returned snapshot replaces the held one, and
 * a "saved" snackbar follows. The body lambda is handed to a Miuix or Material scaffold according
 * to the current UI style. A dedup-window dialog, drawn outside that scaffold, edits the
 * forwarding dedup window in seconds.
 */
@file:JvmName("RelayConfigScreenKt")

package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RelaySettingsSnapshot
import io.github.dalbetor.relay.contract.settings.RelaySettingsUpdate
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.common.StateSwitchItem
import io.github.dalbetor.relay.ui.common.filterNonNegativeIntegerInput
import io.github.dalbetor.relay.ui.common.parseIntInRangeInput
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.TextInputDialog
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Test tag put on the senders entry so tests can find it.
 */
private const val BENCHMARK_RELAY_SENDERS = "xinyi_benchmark_relay_senders"

@Composable
fun RelayConfigScreen(
    onNavigateBack: () -> Unit,
    onSendersClick: () -> Unit,
    onNotificationRulesClick: () -> Unit,
    onAdvancedFilterClick: () -> Unit,
    onRelayRecordsClick: () -> Unit
) {
    // The repository comes from Koin; every read and write on this screen goes through it.
    val repository = koinInject<SettingsPreferencesRepository>()
    val scope = rememberCoroutineScope()
    // Resolved during composition because stringResource cannot be called inside the coroutine
    // that shows the snackbar.
    val savedSnackbarText = stringResource(R.string.pref_sync_snackbar)
    // Remembered so the same host survives recomposition and is shared by both scaffold styles.
    val snackbarHostState = remember { AppSnackbarHostState() }
    // Each call launches its own coroutine in the screen scope, so callers inside a coroutine do
    // not wait for the snackbar.
    val notifySaved = {
        scope.launch { snackbarHostState.showLatestSnackbar(savedSnackbarText) }
    }
    // Null means not yet loaded; the body and the dialog both check for null before drawing.
    var relay by remember { mutableStateOf<RelaySettingsSnapshot?>(null) }
    var showDedupDialog by remember { mutableStateOf(false) }

    // The Unit key makes this load run only once, when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        relay = repository.getRelaySettings()
    }

    // The scaffold supplies innerPadding, which is applied before vertical scrolling so content
    // clears the bars.
    val relayConfigBody: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val snapshot = relay
        if (snapshot != null) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Spacer(Modifier.height(8.dp))
                // Toggling builds an update from the new flag only, then stores whatever snapshot
                // the repository returns, so the switch shows the saved value rather than the
                // tapped one.
                StateSwitchItem(
                    stringResource(R.string.pref_relay_features_title),
                    stringResource(R.string.pref_relay_features_summary),
                    snapshot.relayFeaturesEnabled,
                    modifier = Modifier.padding(horizontal = 8.dp)
                ) { enabled ->
                    scope.launch {
                        relay = repository.updateRelaySettings(RelaySettingsUpdate(enabled))
                        notifySaved()
                    }
                }
                // The configuration section and its navigation entries appear only while relay
                // features are on in the current snapshot.
                if (snapshot.relayFeaturesEnabled) {
                    SectionCard(stringResource(R.string.pref_relay_config_title), false, true, {}) {
                        AppArrowItem(
                            stringResource(R.string.tab_senders),
                            Modifier.testTag(BENCHMARK_RELAY_SENDERS),
                            stringResource(R.string.pref_enable_forward_summary)
                        ) { onSendersClick() }
                        AppArrowItem(
                            stringResource(R.string.title_notification_rules),
                            summary = stringResource(R.string.subtitle_notification_rules)
                        ) { onNotificationRulesClick() }
                        AppArrowItem(
                            stringResource(R.string.advanced_filter_title),
                            summary = stringResource(R.string.advanced_filter_summary)
                        ) { onAdvancedFilterClick() }
                        AppArrowItem(
                            stringResource(R.string.pref_relay_records_title),
                            summary = stringResource(R.string.pref_relay_records_summary)
                        ) { onRelayRecordsClick() }
                        // The summary formats the current window value; tapping opens the edit
                        // dialog below instead of navigating.
                        AppArrowItem(
                            stringResource(R.string.pref_sms_forward_dedup_window_title),
                            summary = stringResource(
                                R.string.pref_sms_forward_dedup_window_summary,
                                snapshot.smsForwardDedupWindowSec
                            )
                        ) { showDedupDialog = true }
                    }
                }
            }
        }
    }

    // Both branches get the same title, back action, snackbar host and body, so only the
    // surrounding chrome differs.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> RelayConfigScreenMiuix(
            stringResource(R.string.pref_relay_config_title),
            onNavigateBack,
            snackbarHostState,
            relayConfigBody
        )
        UiKitStyle.Expressive -> RelayConfigScreenMaterial(
            stringResource(R.string.pref_relay_config_title),
            onNavigateBack,
            snackbarHostState,
            relayConfigBody
        )
    }

    // Copied into a local val so the null check below can smart-cast the delegated state.
    val snapshot = relay
    if (showDedupDialog && snapshot != null) {
        // The error text is formatted with the same 10 and 300 bounds that the validator checks.
        val errorText = stringResource(R.string.pref_sms_forward_dedup_window_error, 10, 300)
        // The dialog opens with the current seconds as text; dismissing it only hides it. Input is
        // filtered to non-negative digits, and the validator accepts text only when
        // parseIntInRangeInput over 10..300 gives a non-null result.
        TextInputDialog(
            stringResource(R.string.pref_sms_forward_dedup_window_title),
            snapshot.smsForwardDedupWindowSec.toString(),
            { showDedupDialog = false },
            hint = stringResource(R.string.pref_sms_forward_dedup_window_hint),
            validator = { input -> if (parseIntInRangeInput(input, 10..300) != null) null else errorText },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            inputFilter = ::filterNonNegativeIntegerInput,
            singleLine = true
        ) { updated ->
            showDedupDialog = false
            // The dialog is hidden before the save starts, so it closes even while the repository
            // call is still running.
            scope.launch {
                // Input outside 10..300 seconds falls back to a 60-second window.
                relay = repository.updateRelaySettings(
                    RelaySettingsUpdate(smsForwardDedupWindowSec = parseIntInRangeInput(updated, 10..300) ?: 60)
                )
                // The snackbar appears only after the repository has returned the new snapshot.
                notifySaved()
            }
        }
    }
}
