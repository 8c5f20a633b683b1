/*
 * Settings home screen for the app. It reads five settings snapshots from the injected repository
 * and shows its sections only once every snapshot has arrived. Every switch follows the same path:
 * it writes through the repository in a coroutine, reads the affected snapshot back into local
 * state, then shows the shared "saved" snackbar. The launcher-icon flag is reconciled at load time
 * between the view model's view of the icon and the stored preference. The same body lambda is
 * placed inside either a Miuix or a Material scaffold, chosen by the current UI kit style, with
 * the snackbar host drawn on top.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.android.common.utils.SensitiveLogPolicy
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.prefs.HookPreferenceMirror
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.AutoUpdateSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.GeneralSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.RelaySettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preference.StatusSettingsSection
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import io.github.dalbetor.xposed.logging.VerboseLogEnableTracker
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Hosts all settings state locally in Compose state. isActive gates both the loading work and the
 * expand-state sync. topContentPadding only feeds the bottom-spacing calculation.
 */
@Composable
fun SettingsHomeScreen(
    onBackClick: () -> Unit,
    onLanguageClick: () -> Unit,
    onThemeClick: () -> Unit,
    onBackupSourceClick: (BackupSource?, Boolean) -> Unit = { _, _ -> },
    onRuntimeLogClick: (() -> Unit)? = null,
    onFaqClick: () -> Unit = {},
    onPrivacyPolicyClick: () -> Unit = {},
    isActive: Boolean = true,
    topContentPadding: Dp = 0.dp
) {
    // The returned policy's loadSnapshots, inspectLauncherIcon and publishLauncherMirror flags
    // decide how far the load effect below proceeds.
    val workPolicy = settingsPageWorkPolicy(isActive)
    val repository = koinInject<SettingsPreferencesRepository>()
    val preferenceDataSource = koinInject<PreferenceDataSource>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val syncSavedMessage = stringResource(R.string.pref_sync_snackbar)
    val launcherIconFailedMessage = stringResource(R.string.pref_show_launcher_icon_failed)
    val snackbarHostState = remember { AppSnackbarHostState() }
    val settingsViewModel = rememberSharedSettingsViewModel()
    // Keyed on scope and the message text so the lambda keeps one identity across recompositions.
    // The snackbar state needs no key because it is remembered once for the screen's lifetime.
    val notifySaved: () -> Unit = remember(scope, syncSavedMessage) {
        { scope.launch { snackbarHostState.showSnackbar(syncSavedMessage) } }
    }
    val displayActions = rememberSettingsDisplayActions(settingsViewModel, notifySaved)

    // Maps the backup section's source type onto the caller's backup source
    val backupRestoreActions = rememberSettingsBackupRestoreActions(
        settingsViewModel,
        snackbarHostState,
        { type: BackupSourceType, backupNow: Boolean ->
            val source = when (type) {
                // Only these two types map to a source. Any other type reaches onBackupSourceClick
                // as null, with backupNow passed through unchanged.
                BackupSourceType.GOOGLE_DRIVE -> BackupSource.GOOGLE_DRIVE
                BackupSourceType.WEBDAV -> BackupSource.WEBDAV
                else -> null
            }
            onBackupSourceClick(source, backupNow)
        },
        isActive
    )

    // Settings state
    var general by remember { mutableStateOf<GeneralSettingsSnapshot?>(null) }
    // Kept as a state holder, not just a delegated var, so saveVerificationSettings can write the
    // reloaded snapshot into it directly.
    val verificationState = remember { mutableStateOf<VerificationSettingsSnapshot?>(null) }
    var verification by verificationState
    var relay by remember { mutableStateOf<RelaySettingsSnapshot?>(null) }
    var diagnostics by remember { mutableStateOf<DiagnosticsSettingsSnapshot?>(null) }
    var autoUpdate by remember { mutableStateOf<AutoUpdateSettingsSnapshot?>(null) }

    // Starts as true until the load effect queries the real icon state. The holder is handed to
    // applyLauncherIconToggle along with the value.
    val launcherIconVisibleState = remember { mutableStateOf(true) }
    var launcherIconVisible by launcherIconVisibleState

    // Receives the current diagnostics value and a setter, so runtime-log actions can replace the
    // snapshot this screen renders.
    val runtimeLogActions = rememberSettingsRuntimeLogActions(
        diagnostics,
        repository,
        snackbarHostState,
        { diagnostics = it },
        notifySaved
    )

    // 折叠状态
    var expandGeneral by rememberSaveable { mutableStateOf(false) }
    // rememberSaveable keeps each section's expanded flag across configuration changes and process
    // recreation.
    var expandFeatures by rememberSaveable { mutableStateOf(false) }
    var expandBackupRestore by rememberSaveable { mutableStateOf(false) }
    var expandOthers by rememberSaveable { mutableStateOf(false) }

    val navigationBarsBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Takes the larger of the two paddings, so content clears whichever is taller. For example, a
    // 16.dp top padding and a 48.dp navigation bar give 48.dp.
    val accordionContentPadding = maxOf(topContentPadding, navigationBarsBottom)

    // Load settings
    LaunchedEffect(context, workPolicy) {
        // Reruns whenever context or the policy changes. An inactive policy skips all repository
        // reads, leaving the snapshots as they were (null on first entry).
        if (!workPolicy.loadSnapshots) return@LaunchedEffect
        // The reads run one after another. Each assignment triggers recomposition, but the body
        // stays empty until the fifth snapshot, autoUpdate, is non-null.
        general = repository.getGeneralSettings()
        verification = repository.getVerificationSettings()
        relay = repository.getRelaySettings()
        diagnostics = repository.getDiagnosticsSettings()
        autoUpdate = repository.getAutoUpdateSettings()
        if (!workPolicy.inspectLauncherIcon) return@LaunchedEffect
        // The view model's answer is treated as the truth. The stored preference (default true) is
        // rewritten only when it disagrees. For example, a stored true against a hidden icon
        // writes false.
        val visible = settingsViewModel.isLauncherIconVisible()
        launcherIconVisible = visible
        val pref = preferenceDataSource.getBoolean("pref_show_launcher_icon", true)
        if (pref == visible) return@LaunchedEffect
        preferenceDataSource.setBoolean("pref_show_launcher_icon", visible)
        // The hook preference mirror is republished only after a real mismatch was corrected, and
        // only if the policy allows it.
        if (workPolicy.publishLauncherMirror) {
            HookPreferenceMirror.publish(context)
        }
    }

    // Sync expand state with settings
    LaunchedEffect(isActive, general?.accordionMode) {
        if (!isActive) return@LaunchedEffect
        val accordionMode = general?.accordionMode ?: return@LaunchedEffect
        expandGeneral = !accordionMode
        expandFeatures = !accordionMode
        expandBackupRestore = !accordionMode
        expandOthers = !accordionMode
    }

    // Shared by both scaffold variants, which supply innerPadding.
    val settingsHomeBody: @Composable (PaddingValues) -> Unit = { innerPadding ->
        val generalSnapshot = general
        val verificationSnapshot = verification
        val relaySnapshot = relay
        val diagnosticsSnapshot = diagnostics
        val autoUpdateSnapshot = autoUpdate
        // Sections are shown only once every snapshot has been loaded
        if (generalSnapshot != null && verificationSnapshot != null && relaySnapshot != null && diagnosticsSnapshot != null &&
            autoUpdateSnapshot != null
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Spacer(Modifier.height(8.dp))
                // The entitlement entry appears only if an activity with that exact class name
                // resolves in this package. The lookup is cached per context, not repeated on
                // every recomposition.
                val mobileEntitlementAvailable = remember(context) {
                    context.packageManager.resolveActivity(
                        Intent().setClassName(context, "io.github.dalbetor.relay.entitlement.MobileEntitlementActivity"),
                        PackageManager.MATCH_DEFAULT_ONLY
                    ) != null
                }
                if (mobileEntitlementAvailable) {
                    StatusSettingsSection(
                        stringResource(R.string.mobile_entitlement_settings_title),
                        stringResource(R.string.mobile_entitlement_settings_summary)
                    ) {
                        // Started from a non-Activity-bound context path, so NEW_TASK is added for
                        // the launch to be allowed.
                        context.startActivity(
                            Intent()
                                .setClassName(context, "io.github.dalbetor.relay.entitlement.MobileEntitlementActivity")
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    }
                }
                // The accordion and animation switches each persist, reload the whole general
                // snapshot, then notify. The UI therefore shows what the repository stored, not
                // just the requested value.
                SettingsGeneralSection(
                    generalSnapshot,
                    expandGeneral,
                    { expandGeneral = !expandGeneral },
                    { enabled ->
                        scope.launch {
                            repository.setAccordionMode(enabled)
                            general = repository.getGeneralSettings()
                            notifySaved()
                        }
                    },
                    { enabled ->
                        scope.launch {
                            repository.setAnimationsEnabled(enabled)
                            general = repository.getGeneralSettings()
                            notifySaved()
                        }
                    },
                    launcherIconVisible,
                    { visible ->
                        launcherIconVisible = visible
                        // The local flag was already flipped before this launch. The toggle helper
                        // gets the state holder as well, so it can write a different value back if
                        // the change does not apply.
                        scope.launch {
                            applyLauncherIconToggle(
                                settingsViewModel, visible, preferenceDataSource, context, notifySaved,
                                snackbarHostState, launcherIconFailedMessage, launcherIconVisibleState,
                            )
                        }
                    },
                    displayActions.onLanguageSelected,
                    onLanguageClick,
                    autoUpdateSnapshot,
                    settingsViewModel::requestUpdateCheck,
                    { enabled ->
                        scope.launch {
                            // The two auto-update switches reload the autoUpdate snapshot, not
                            // general, since they live in a separate repository group.
                            repository.setAutoUpdateOnStart(enabled)
                            autoUpdate = repository.getAutoUpdateSettings()
                            notifySaved()
                        }
                    },
                    { enabled ->
                        scope.launch {
                            repository.setAutoUpdateWifiOnly(enabled)
                            autoUpdate = repository.getAutoUpdateSettings()
                            notifySaved()
                        }
                    },
                )
                // The verification switch is delegated to saveVerificationSettings, which updates
                // verificationState itself. The relay switch follows the usual write-then-reload
                // pattern.
                SettingsFeaturesSection(
                    verificationSnapshot,
                    relaySnapshot,
                    expandFeatures,
                    { expandFeatures = !expandFeatures },
                    onBackClick,
                    { enabled ->
                        scope.launch { saveVerificationSettings(repository, enabled, notifySaved, verificationState) }
                    },
                    onThemeClick,
                    { enabled ->
                        scope.launch {
                            repository.setRelayEnabled(enabled)
                            relay = repository.getRelaySettings()
                            notifySaved()
                        }
                    }
                )
                SettingsBackupRestoreSection(
                    expandBackupRestore,
                    { expandBackupRestore = !expandBackupRestore },
                    backupRestoreActions.onBackupClick,
                    backupRestoreActions.onRestoreClick
                )
                SettingsDiagnosticsSection(
                    diagnosticsSnapshot,
                    expandOthers,
                    { expandOthers = !expandOthers },
                    runtimeLogActions.onRuntimeLogTitleClick,
                    { enabled ->
                        VerboseLogEnableTracker.onVerboseLogToggled(enabled)
                        // Unlike the other diagnostics switches, the verbose-log switch updates
                        // the in-process tracker and log policy at once and patches the snapshot
                        // before the repository write. This lets logging change without waiting
                        // for persistence.
                        SensitiveLogPolicy.setEnabled(enabled)
                        // If diagnostics is still null, this leaves it null. The reload after the
                        // write then supplies the stored value.
                        diagnostics = diagnostics?.copy(verboseLogEnabled = enabled)
                        scope.launch {
                            repository.setVerboseLogEnabled(enabled)
                            diagnostics = repository.getDiagnosticsSettings()
                            notifySaved()
                        }
                    },
                    onRuntimeLogRetentionClick = runtimeLogActions.onRuntimeLogRetentionClick,
                    onClearLog = runtimeLogActions.onClearLog,
                    onDynamicLogEnabledChange = { enabled ->
                        scope.launch {
                            repository.setDynamicLogEnabled(enabled)
                            diagnostics = repository.getDiagnosticsSettings()
                            notifySaved()
                        }
                    },
                    onPersistLogChange = { enabled ->
                        scope.launch {
                            repository.setPersistLogEnabled(enabled)
                            diagnostics = repository.getDiagnosticsSettings()
                            notifySaved()
                        }
                    },
                    onCrashReportChange = { enabled ->
                        scope.launch {
                            repository.setCrashReportEnabled(enabled)
                            diagnostics = repository.getDiagnosticsSettings()
                            notifySaved()
                        }
                    },
                    onFaqClick = onFaqClick,
                    onPrivacyPolicyClick = onPrivacyPolicyClick,
                )
                // The extra accordionContentPadding lets the last section scroll clear of the
                // navigation bar and the snackbar area.
                Spacer(Modifier.height(8.dp + accordionContentPadding))
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        val style = currentUiKitStyle()
        // The when covers both UiKitStyle values, so exactly one scaffold wraps the body.
        when (style) {
            UiKitStyle.Miuix -> SettingsHomeScreenMiuix(
                stringResource(R.string.tab_settings),
                onRuntimeLogClick,
                settingsHomeBody
            )
            UiKitStyle.Expressive -> SettingsHomeScreenMaterial(
                stringResource(R.string.tab_settings),
                onRuntimeLogClick,
                settingsHomeBody
            )
        }
        // Declared after the scaffold inside the Box, so the snackbar draws above the content. It
        // is lifted by the same padding as the bottom spacer.
        AppSnackbarHost(snackbarHostState, Modifier.padding(bottom = accordionContentPadding))
    }
}
