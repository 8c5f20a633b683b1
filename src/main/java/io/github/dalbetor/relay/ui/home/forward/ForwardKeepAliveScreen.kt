/*
 * Builds the background keep-alive settings screen: it loads a diagnostics settings snapshot from
 * the injected repository once, holds it in Compose state, and draws three section cards of
 * switches from it inside either a Miuix or a Material scaffold, picked by the current UI kit
 * style. Whether each switch is available is worked out on every composition from the collected
 * Xposed state and a root check that runs once on the IO dispatcher. Every saved change takes one
 * path: a coroutine in the screen scope writes one value, re-reads the whole snapshot into the
 * shared state, which recomposes the cards, and then launches a snackbar. The catch-up interval is
 * edited in a text dialog that is shown while a shared flag set by its arrow item is true.
 */
package io.github.dalbetor.relay.ui.home.forward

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.topjohnwu.superuser.Shell
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.feature.mode.FeatureGate
import io.github.dalbetor.relay.feature.mode.XposedRuntimeState
import io.github.dalbetor.relay.ui.common.StateSwitchItem
import io.github.dalbetor.relay.ui.common.normalizeIntegerInput
import io.github.dalbetor.relay.ui.common.parseIntInRangeInput
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * Screen entry point that owns all state shared by the section renderers and the interval dialog,
 * and passes it down explicitly as parameters rather than through a view model.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun ForwardKeepAliveScreen(onBack: () -> Unit) {
    // The repository is resolved through Koin and is the only source and sink of settings values
    // on this screen.
    val repository = koinInject<SettingsPreferencesRepository>()
    val scope = rememberCoroutineScope()
    val syncStatusComingSoon = stringResource(R.string.pref_sync_snackbar)
    val snackbarHostState = remember { AppSnackbarHostState() }
    // Remembered with scope and message as keys, so the same lambda instance is handed down while
    // they are stable. Each call launches a fresh coroutine and returns its Job, so the setters
    // never suspend waiting for the snackbar.
    val notifySaved: () -> Job =
        remember(scope, syncStatusComingSoon) {
            { showSnackbar(scope, snackbarHostState, syncStatusComingSoon) }
        }
    // Null until the first load finishes; while null, renderKeepAliveSections returns before
    // drawing anything and the interval dialog is skipped, so no switch can show a default value
    // that was never read from storage.
    val settings =
        remember {
            mutableStateOf<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>(null)
        }
    // Set to true by the interval arrow item and back to false by the dialog's dismiss and confirm
    // handlers; the dialog exists only while it is true.
    val showRootDbCatchupIntervalDialog = remember { mutableStateOf(false) }
    // Collected from a flow, so a change in Xposed state recomposes the screen and re-evaluates
    // every FeatureGate check below.
    val xposedActive = XposedRuntimeState.xposedActive.collectAsState()
    // Starts false and is replaced once the root check returns, so root-gated switches render
    // disabled during the check and enable themselves afterwards without any further action.
    val hasRootAccess =
        produceState(initialValue = false) {
            value =
                withContext(Dispatchers.IO) {
                    checkRootAccess()
                }
        }

    // Keyed on Unit, so the snapshot is loaded once each time the screen enters composition; later
    // refreshes come from the setters.
    LaunchedEffect(Unit) {
        settings.value = repository.getDiagnosticsSettings()
    }

    val rootDbCatchupRequiresXposedLabel = stringResource(R.string.feature_requires_xposed)
    val rootDbCatchupRequiresRootLabel = stringResource(R.string.feature_requires_root)
    val title = stringResource(R.string.settings_group_background_keepalive)
    // Both branches pass the same content lambda with identical arguments; only the surrounding
    // scaffold differs, so changes to the sections belong in renderKeepAliveSections and apply to
    // both styles.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix ->
            ForwardKeepAliveScreenMiuix(
                title = title,
                onBack = onBack,
                snackbarState = snackbarHostState,
                content = { padding ->
                    renderKeepAliveSections(
                        padding = padding,
                        settings = settings,
                        scope = scope,
                        repository = repository,
                        notifySaved = notifySaved,
                        hasRootAccess = hasRootAccess,
                        xposedActive = xposedActive,
                        showRootDbCatchupIntervalDialog = showRootDbCatchupIntervalDialog,
                        rootDbCatchupRequiresXposedLabel = rootDbCatchupRequiresXposedLabel,
                        rootDbCatchupRequiresRootLabel = rootDbCatchupRequiresRootLabel,
                    )
                },
            )
        UiKitStyle.Expressive ->
            ForwardKeepAliveScreenMaterial(
                title = title,
                onBack = onBack,
                snackbarState = snackbarHostState,
                content = { padding ->
                    renderKeepAliveSections(
                        padding = padding,
                        settings = settings,
                        scope = scope,
                        repository = repository,
                        notifySaved = notifySaved,
                        hasRootAccess = hasRootAccess,
                        xposedActive = xposedActive,
                        showRootDbCatchupIntervalDialog = showRootDbCatchupIntervalDialog,
                        rootDbCatchupRequiresXposedLabel = rootDbCatchupRequiresXposedLabel,
                        rootDbCatchupRequiresRootLabel = rootDbCatchupRequiresRootLabel,
                    )
                },
            )
    }

    // The dialog is composed after and outside the scaffold content, so it overlays whichever
    // style is active.
    if (showRootDbCatchupIntervalDialog.value) {
        val snapshot = settings.value
        if (snapshot != null) {
            val intervalError = stringResource(R.string.pref_root_db_catchup_interval_error)
            io.github.dalbetor.uikit.preference
                .TextInputDialog(
                    title = stringResource(R.string.pref_root_db_catchup_interval_title),
                    value = normalizeIntegerInput(snapshot.rootDbCatchupIntervalMin.toString()),
                    onDismiss = { showRootDbCatchupIntervalDialog.value = false },
                    hint = stringResource(R.string.pref_root_db_catchup_interval_hint),
                    validator = { input ->
                        val value = parseIntInRangeInput(input, 1..120)
                        if (value == null) {
                            intervalError
                        } else {
                            null
                        }
                    },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    inputFilter = ::normalizeIntegerInput,
                    onConfirm = { input ->
                        showRootDbCatchupIntervalDialog.value = false
                        scope.launch {
                            // The raw input is parsed again because onConfirm receives text, not
                            // the validated number; if it fails to parse nothing is written and no
                            // snackbar appears.
                            val value = parseIntInRangeInput(input, 1..120) ?: return@launch
                            repository.setRootDbCatchupIntervalMin(value)
                            // Re-reading the full snapshot makes the arrow item's summary show the
                            // value the repository actually stored.
                            settings.value = repository.getDiagnosticsSettings()
                            notifySaved()
                        }
                    },
                )
        }
    }
}

/**
 * Launches the snackbar in the given scope and returns at once with the Job, so callers inside
 * other coroutines are not held up by it.
 */
@Suppress("detekt:LongParameterList")
private fun showSnackbar(
    scope: CoroutineScope,
    snackbarHostState: AppSnackbarHostState,
    message: String,
): Job =
    scope.launch {
        snackbarHostState.showSnackbar(message)
    }

/**
 * Any exception from the shell query is caught and treated as no root, and the equality with true
 * means any result other than true, null included, also counts as no root.
 */
@Suppress("detekt:LongParameterList")
private fun checkRootAccess(): Boolean =
    runCatching { Shell.isAppGrantedRoot() == true }.getOrDefault(false)

/**
 * Lays out the three cards in a scrolling column that first applies the scaffold's padding; it
 * draws nothing until the snapshot has loaded, and every child reads from the same non-null
 * snapshot taken here.
 */
@Suppress("detekt:LongParameterList")
@Composable
private fun renderKeepAliveSections(
    padding: PaddingValues,
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    hasRootAccess: State<Boolean>,
    xposedActive: State<Boolean>,
    showRootDbCatchupIntervalDialog: MutableState<Boolean>,
    rootDbCatchupRequiresXposedLabel: String,
    rootDbCatchupRequiresRootLabel: String,
) {
    val snapshot = settings.value ?: return

    Column(
        modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The column's 8 dp spacing only separates children, so this spacer adds the same gap
        // above the first card.
        Spacer(modifier = Modifier.height(8.dp))
        // The header click does nothing; the handler is a no-op function reference.
        SectionCard(
            title = stringResource(R.string.settings_group_background_keepalive),
            false,
            true,
            onHeaderClick = ::ignoreFirstSectionTap,
        ) {
            // This card receives the requires-root label as the text appended to unavailable
            // items.
            renderRootDbCatchupSwitches(
                syncStatusComingSoon = rootDbCatchupRequiresRootLabel,
                snapshot = snapshot,
                scope = scope,
                repository = repository,
                notifySaved = notifySaved,
                hasRootAccess = hasRootAccess,
                xposedActive = xposedActive,
                settings = settings,
                showRootDbCatchupIntervalDialog = showRootDbCatchupIntervalDialog,
            )
        }
        SectionCard(
            title = stringResource(R.string.settings_group_keepalive_xposed_hooks),
            false,
            true,
            onHeaderClick = ::ignoreSecondSectionTap,
        ) {
            // This card receives the requires-Xposed label instead, so the same parameter carries
            // a different message per card.
            renderKeepAliveFeatureSwitches(
                syncStatusComingSoon = rootDbCatchupRequiresXposedLabel,
                snapshot = snapshot,
                scope = scope,
                repository = repository,
                notifySaved = notifySaved,
                xposedActive = xposedActive,
                settings = settings,
            )
        }
        SectionCard(
            title = stringResource(R.string.settings_group_keepalive_app_layer),
            false,
            true,
            onHeaderClick = ::ignoreFourthSectionTap,
        ) {
            // This card gets no label, no Xposed state and no root state, because its items are
            // not availability-gated.
            renderAccessibilityItems(
                snapshot = snapshot,
                scope = scope,
                repository = repository,
                notifySaved = notifySaved,
                settings = settings,
            )
        }
    }
}

/**
 * Renders the four Xposed keep-alive switches, all gated by a single combined FeatureGate result
 * computed from the current Xposed state.
 */
@Composable
private fun renderKeepAliveFeatureSwitches(
    syncStatusComingSoon: String,
    snapshot: io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    xposedActive: State<Boolean>,
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
) {
    // One flag covers all four features, so all four switches share the same enabled state and
    // note.
    val keepAliveAvailable =
        FeatureGate.allAvailable(
            xposedActive.value,
            FeatureGate.Feature.KEEPALIVE_OOM_ADJ,
            FeatureGate.Feature.KEEPALIVE_ANTI_KILL,
            FeatureGate.Feature.KEEPALIVE_STANDBY_BYPASS,
            FeatureGate.Feature.KEEPALIVE_DOZE_BYPASS,
        )
    // Shown checked only when stored true and available: a stored true with the gate closed shows
    // as off, while the stored value stays unchanged. When closed, the summary gains a second
    // line, for example "summary\nrequires Xposed".
    StateSwitchItem(
        title = stringResource(R.string.pref_keepalive_oom_adj_title),
        summary =
            stringResource(R.string.pref_keepalive_oom_adj_summary) +
                if (keepAliveAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.keepAliveOomAdj && keepAliveAvailable,
        enabled = keepAliveAvailable,
        onCheckedChange = { setKeepAliveOomAdj(settings, scope, repository, notifySaved, it) },
    )
    // Same gating and summary pattern as the switch above, applied to the anti-kill setting.
    StateSwitchItem(
        title = stringResource(R.string.pref_keepalive_anti_kill_title),
        summary =
            stringResource(R.string.pref_keepalive_anti_kill_summary) +
                if (keepAliveAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.keepAliveAntiKill && keepAliveAvailable,
        enabled = keepAliveAvailable,
        onCheckedChange = { setKeepAliveAntiKill(settings, scope, repository, notifySaved, it) },
    )
    // Same pattern again for standby bypass; only the stored field and its setter differ.
    StateSwitchItem(
        title = stringResource(R.string.pref_keepalive_standby_bypass_title),
        summary =
            stringResource(R.string.pref_keepalive_standby_bypass_summary) +
                if (keepAliveAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.keepAliveStandbyBypass && keepAliveAvailable,
        enabled = keepAliveAvailable,
        onCheckedChange = { setKeepAliveStandbyBypass(settings, scope, repository, notifySaved, it) },
    )
    // Same pattern for doze bypass, the last of the four switches sharing one gate.
    StateSwitchItem(
        title = stringResource(R.string.pref_keepalive_doze_bypass_title),
        summary =
            stringResource(R.string.pref_keepalive_doze_bypass_summary) +
                if (keepAliveAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.keepAliveDozeBypass && keepAliveAvailable,
        enabled = keepAliveAvailable,
        onCheckedChange = { setKeepAliveDozeBypass(settings, scope, repository, notifySaved, it) },
    )
}

/**
 * Renders the root catch-up and force-stop items; unlike the Xposed card, each feature is checked
 * separately from Xposed state and root access, so these items can enable independently.
 */
@Composable
private fun renderRootDbCatchupSwitches(
    syncStatusComingSoon: String,
    snapshot: io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    hasRootAccess: State<Boolean>,
    xposedActive: State<Boolean>,
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    showRootDbCatchupIntervalDialog: MutableState<Boolean>,
) {
    // Gates both the catch-up switch and the interval arrow item below.
    val rootDbCatchupAvailable =
        FeatureGate.isAvailable(
            FeatureGate.Feature.ROOT_DB_CATCHUP,
            xposedActive.value,
            hasRootAccess.value,
        )
    val rootDbCatchupWritebackAvailable =
        FeatureGate.isAvailable(
            FeatureGate.Feature.ROOT_DB_CATCHUP_WRITEBACK,
            xposedActive.value,
            hasRootAccess.value,
        )
    val forceStopRecoveryAvailable =
        FeatureGate.isAvailable(
            FeatureGate.Feature.FORCE_STOP_RECOVERY,
            xposedActive.value,
            hasRootAccess.value,
        )
    val forceStopRelaunchOnceAvailable =
        FeatureGate.isAvailable(
            FeatureGate.Feature.FORCE_STOP_RECOVERY_RELAUNCH_ONCE,
            xposedActive.value,
            hasRootAccess.value,
        )
    // Checked only when stored true and the feature is available, and a newline plus the
    // requires-root label is added to the summary while it is unavailable.
    StateSwitchItem(
        title = stringResource(R.string.pref_root_db_catchup_enable_title),
        summary =
            stringResource(R.string.pref_root_db_catchup_enable_summary) +
                if (rootDbCatchupAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.rootDbCatchupEnabled && rootDbCatchupAvailable,
        enabled = rootDbCatchupAvailable,
        onCheckedChange = { setRootDbCatchupEnabled(settings, scope, repository, notifySaved, it) },
    )
    // The summary formats the stored interval in minutes into the string, so it updates when the
    // dialog's save refreshes the snapshot; a click only sets the shared flag that the screen uses
    // to show the dialog.
    AppArrowItem(
        title = stringResource(R.string.pref_root_db_catchup_interval_title),
        summary =
            stringResource(
                R.string.pref_root_db_catchup_interval_summary,
                snapshot.rootDbCatchupIntervalMin,
            ),
        enabled = rootDbCatchupAvailable,
        onClick = { showRootDbCatchupIntervalDialog.value = true },
    )
    // Has its own gate, so writeback can be unavailable while catch-up itself is available.
    StateSwitchItem(
        title = stringResource(R.string.pref_root_db_catchup_writeback_title),
        summary =
            stringResource(R.string.pref_root_db_catchup_writeback_summary) +
                if (rootDbCatchupWritebackAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.rootDbCatchupWriteback && rootDbCatchupWritebackAvailable,
        enabled = rootDbCatchupWritebackAvailable,
        onCheckedChange = {
            setRootDbCatchupWriteback(
                settings = settings,
                scope = scope,
                repository = repository,
                notifySaved = notifySaved,
                enabled = it,
            )
        },
    )
    // Force-stop recovery uses its own availability result with the same checked and summary
    // rules.
    StateSwitchItem(
        title = stringResource(R.string.pref_force_stop_recovery_title),
        summary =
            stringResource(R.string.pref_force_stop_recovery_summary) +
                if (forceStopRecoveryAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.forceStopRecoveryEnabled && forceStopRecoveryAvailable,
        enabled = forceStopRecoveryAvailable,
        onCheckedChange = {
            setForceStopRecoveryEnabled(settings, scope, repository, notifySaved, it)
        },
    )
    // The relaunch-once option is gated separately from force-stop recovery.
    StateSwitchItem(
        title = stringResource(R.string.pref_force_stop_recovery_relaunch_once_title),
        summary =
            stringResource(R.string.pref_force_stop_recovery_relaunch_once_summary) +
                if (forceStopRelaunchOnceAvailable) "" else "\n" + syncStatusComingSoon,
        checked = snapshot.forceStopRecoveryRelaunchOnceEnabled && forceStopRelaunchOnceAvailable,
        enabled = forceStopRelaunchOnceAvailable,
        onCheckedChange = {
            setForceStopRelaunchOnce(settings, scope, repository, notifySaved, it)
        },
    )
}

/**
 * Renders the app-layer items; no availability is computed, so checked mirrors the stored values
 * directly and no note is added to the summaries.
 */
@Composable
private fun renderAccessibilityItems(
    snapshot: io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
) {
    StateSwitchItem(
        title = stringResource(R.string.pref_keepalive_accessibility_heartbeat_title),
        summary = stringResource(R.string.pref_keepalive_accessibility_heartbeat_summary),
        checked = snapshot.keepAliveAccessibilityHeartbeat,
        onCheckedChange = { setAccessibilityHeartbeatEnabled(settings, scope, repository, notifySaved, it) },
    )
    StateSwitchItem(
        title = stringResource(R.string.pref_keepalive_dedicated_service_title),
        summary = stringResource(R.string.pref_keepalive_dedicated_service_summary),
        checked = snapshot.keepAliveDedicatedService,
        onCheckedChange = { setKeepAliveDedicatedService(settings, scope, repository, notifySaved, it) },
    )
}

/**
 * No-op header click handlers for the section cards, one per card.
 */
private fun ignoreFirstSectionTap() = Unit

private fun ignoreSecondSectionTap() = Unit

private fun ignoreFourthSectionTap() = Unit

/**
 * Each setter below follows the same order: write one value, re-read the full snapshot into the
 * shared state, then show the saved snackbar. Re-reading rather than patching the snapshot keeps
 * the switches equal to what the repository holds after the write.
 */
private fun setRootDbCatchupEnabled(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    // Runs in the screen's scope, so the coroutine is cancelled if the screen leaves composition
    // before it finishes.
    scope.launch {
        repository.setRootDbCatchupEnabled(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the writeback switch, which is enabled only while the writeback feature is available.
 */
private fun setRootDbCatchupWriteback(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setRootDbCatchupWriteback(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the force-stop recovery switch; same write, re-read and notify order.
 */
private fun setForceStopRecoveryEnabled(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setForceStopRecoveryEnabled(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the relaunch-once switch; same write, re-read and notify order.
 */
private fun setForceStopRelaunchOnce(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setForceStopRelaunchOnce(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the first of the four switches sharing the combined Xposed keep-alive gate.
 */
private fun setKeepAliveOomAdj(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setKeepAliveOomAdj(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the anti-kill switch under the shared Xposed gate.
 */
private fun setKeepAliveAntiKill(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setKeepAliveAntiKill(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the standby bypass switch under the shared Xposed gate.
 */
private fun setKeepAliveStandbyBypass(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setKeepAliveStandbyBypass(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the doze bypass switch under the shared Xposed gate.
 */
private fun setKeepAliveDozeBypass(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setKeepAliveDozeBypass(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the ungated heartbeat switch; the repository method name differs from this function's
 * name.
 */
private fun setAccessibilityHeartbeatEnabled(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setKeepAliveAccessibilityHeartbeat(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}

/**
 * Called by the ungated dedicated service switch, the last item in the app-layer card.
 */
private fun setKeepAliveDedicatedService(
    settings: MutableState<io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot?>,
    scope: CoroutineScope,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    enabled: Boolean,
) {
    scope.launch {
        repository.setKeepAliveDedicatedService(enabled)
        settings.value = repository.getDiagnosticsSettings()
        notifySaved()
    }
}
