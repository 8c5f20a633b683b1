package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.ui.home.ThemeChangeState
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppearancePreferences
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.contract.backup.BackupImportResult
import io.github.dalbetor.smscode.runtime.contract.backup.BackupRule
import io.github.dalbetor.smscode.runtime.contract.backup.BackupSmsRecord
import io.github.dalbetor.smscode.runtime.contract.backup.ImportResult
import io.github.dalbetor.uikit.preference.UiKitLocale
import io.github.dalbetor.xposed.logging.XLog
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsViewModel(
    application: Application,
    val configRepository: AppConfigRepository,
    val recordRepository: MessageRecordRepository,
    private val settingsRepository: SettingsPreferencesRepository,
    private val preferences: PreferenceDataSource,
) : AndroidViewModel(application) {
    private val context get() = getApplication<Application>()

    private val events = Channel<SettingsEvent>(Channel.BUFFERED)
    internal val eventsFlow: Flow<SettingsEvent> = events.receiveAsFlow()

    /** The check-for-update row: the activity runs the flavor's check (MainActivity.requestPlayUpdate). */
    fun requestUpdateCheck() {
        events.trySend(SettingsEvent.StartPlayUpdate)
    }

    private val revealCenter = MutableStateFlow(-1f to -1f)

    val themeState: StateFlow<ThemeChangeState> = combine(
        listOf(
            AppPreferencesDataStore.getIntFlow(context, KEY_THEME_MODE, 0),
            AppPreferencesDataStore.getIntFlow(context, KEY_UI_KIT_STYLE, 0),
            AppearancePreferences.layoutScaleFlow(context),
            AppearancePreferences.paletteStyleFlow(context),
            AppearancePreferences.colorSpecFlow(context),
            AppearancePreferences.accentColorFlow(context),
            AppearancePreferences.dynamicColorFlow(context),
            AppearancePreferences.monetEnabledFlow(context),
            AppearancePreferences.surfaceBlurFlow(context),
            AppearancePreferences.floatingBottomBarFlow(context),
            AppearancePreferences.bottomBarBlurFlow(context),
            AppearancePreferences.bottomBarBackdropFlow(context),
            revealCenter,
        )
    ) { values ->
        val center = values[12] as Pair<*, *>
        ThemeChangeState(
            mode = values[0] as Int,
            uiKitStyle = values[1] as Int,
            layoutScale = values[2] as Int,
            paletteStyle = values[3] as Int,
            colorSpec = values[4] as Int,
            accentColor = values[5] as Int,
            dynamicColor = values[6] as Boolean,
            monetEnabled = values[7] as Boolean,
            surfaceBlur = values[8] as Boolean,
            floatingBottomBar = values[9] as Boolean,
            bottomBarBlur = values[10] as Boolean,
            bottomBarBackdrop = values[11] as Boolean,
            centerX = center.first as Float,
            centerY = center.second as Float,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, ThemeChangeState())

    /**
     * x and y are where the choice was tapped; without them the reveal has no recorded origin.
     */
    fun persistThemeMode(index: Int, x: Float = -1f, y: Float = -1f) {
        revealCenter.value = x to y
        viewModelScope.launch { preferences.setInt(KEY_THEME_MODE, index) }
    }

    fun persistUiKitStyle(index: Int) {
        viewModelScope.launch { preferences.setInt(KEY_UI_KIT_STYLE, index) }
    }

    fun setLayoutScale(value: Int) = save { AppearancePreferences.setLayoutScale(context, value) }

    fun setPaletteStyle(value: Int) = save { AppearancePreferences.setPaletteStyle(context, value) }

    fun setColorSpec(value: Int) = save { AppearancePreferences.setColorSpec(context, value) }

    fun setAccentColor(argb: Int) = save { AppearancePreferences.setAccentColor(context, argb) }

    fun setDynamicColorEnabled(enabled: Boolean) = save { AppearancePreferences.setDynamicColorEnabled(context, enabled) }

    fun setMonetEnabled(enabled: Boolean) = save { AppearancePreferences.setMonetEnabled(context, enabled) }

    fun setSurfaceBlurEnabled(enabled: Boolean) = save { AppearancePreferences.setSurfaceBlurEnabled(context, enabled) }

    fun setFloatingBottomBarEnabled(enabled: Boolean) = save { AppearancePreferences.setFloatingBottomBarEnabled(context, enabled) }

    fun setBottomBarBlurEnabled(enabled: Boolean) = save { AppearancePreferences.setBottomBarBlurEnabled(context, enabled) }

    fun setBottomBarBackdropEnabled(enabled: Boolean) = save { AppearancePreferences.setBottomBarBackdropEnabled(context, enabled) }

    /** The system keeps the per-app locale (Android 13+); an empty tag follows the system language. */
    fun persistLanguageTag(tag: String) = UiKitLocale.apply(context, tag)

    /**
     * Lets other processes pass through the app's files directory; only the app writes into it (code
     * records from other processes come through DBProvider).
     */
    suspend fun setInternalFilesWritable() = withContext(Dispatchers.IO) {
        context.filesDir.setExecutable(true, false)
        context.filesDir.setWritable(true, true)
    }

    /** The launcher entry is the activity alias; it shows unless it was switched off. */
    suspend fun isLauncherIconVisible(): Boolean = withContext(Dispatchers.IO) {
        context.packageManager.getComponentEnabledSetting(launcherAlias) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
    }

    /** True when the launcher entry now has the requested visibility. */
    suspend fun setLauncherIconVisible(visible: Boolean): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            val state = if (visible) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
            context.packageManager.setComponentEnabledSetting(launcherAlias, state, PackageManager.DONT_KILL_APP)
        }.isSuccess && isLauncherIconVisible() == visible
    }

    private val launcherAlias get() = ComponentName(context.packageName, LAUNCHER_ALIAS)

    private val backupEvents = SettingsBackupEventQueue()
    internal val backupEventsFlow = backupEvents.events

    internal fun acknowledgeBackupEvent(id: Long) = backupEvents.acknowledge(id)

    suspend fun inspectBackup(uri: Uri): RelayBackupManager.BackupInspection? =
        io.github.dalbetor.relay.ui.home.settings.inspectBackup(context, uri)

    fun performBackup(uri: Uri, includeConfig: Boolean, includeRules: Boolean, includeRecords: Boolean, includeDatabase: Boolean) {
        viewModelScope.launch {
            val success = try {
                performBackupResult(
                    context,
                    uri,
                    if (includeRules) performBackupRules(this@SettingsViewModel) else emptyList(),
                    if (includeConfig) performBackupPrefs(context) else emptyMap(),
                    if (includeRecords) performBackupRecords(this@SettingsViewModel) else emptyList(),
                    includeDatabase,
                ).also { if (!it.success) XLog.w("Backup failed: %s", it.error) }.success
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                XLog.w("Backup failed: %s", e.message ?: e.javaClass.simpleName, e)
                false
            }
            backupEvents.emit(SettingsBackupEvent.BackupResult(success, if (success) inspectBackup(uri) else null))
        }
    }

    fun performRestore(uri: Uri, includeConfig: Boolean, includeRules: Boolean, includeRecords: Boolean, includeDatabase: Boolean) {
        viewModelScope.launch {
            val result = try {
                performRestoreImportResult(context, uri).also { imported ->
                    if (imported.result == ImportResult.SUCCESS) {
                        io.github.dalbetor.relay.ui.home.settings.performRestore(
                            this@SettingsViewModel, context, uri, imported, includeRules, includeRecords, includeConfig, includeDatabase,
                        )
                    }
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                XLog.w("Restore failed: %s", e.message ?: e.javaClass.simpleName, e)
                BackupImportResult(ImportResult.READ_ERROR)
            }
            backupEvents.emit(SettingsBackupEvent.RestoreResult(result))
        }
    }

    suspend fun restoreRules(context: Context, rules: List<BackupRule>) {
        AppDatabase.getInstance(context).smsCodeRuleDao()
            .insertAll(rules.map { SmsCodeRule(company = it.company, codeKeyword = it.codeKeyword, codeRegex = it.codeRegex) })
    }

    suspend fun restoreRecords(@Suppress("UNUSED_PARAMETER") context: Context, records: List<BackupSmsRecord>) {
        recordRepository.insertRecords(
            records.map {
                SmsMsg(
                    sender = it.msgSender,
                    body = it.msgBody,
                    date = it.msgSendTime,
                    processedTime = it.msgProcessTime,
                    company = it.msgCompany,
                    smsCode = it.msgSmsCode,
                    packageName = it.msgPackageName,
                    forwardStatus = it.forwardStatus,
                    forwardTarget = it.forwardTarget,
                    forwardMessage = it.forwardMessage,
                    forwardTime = it.forwardTime,
                    msgType = it.msgType,
                    callType = it.callType,
                )
            },
        )
    }

    suspend fun restorePreferences(context: Context, values: Map<String, String>) =
        RelayBackupManager.restorePreferences(context, values)

    private fun save(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    private companion object {
        const val KEY_THEME_MODE = "pref_choose_theme"
        const val KEY_UI_KIT_STYLE = "pref_ui_kit_style"
        const val LAUNCHER_ALIAS = "io.github.dalbetor.relay.ui.home.LauncherAlias"
    }
}
