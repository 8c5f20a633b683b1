package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.ui.home.ThemeChangeState
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppearancePreferences
import io.github.dalbetor.uikit.preference.UiKitLocale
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
     * Opens the app's files directory to the other processes that write code records into it.
     */
    suspend fun setInternalFilesWritable() = withContext(Dispatchers.IO) {
        context.filesDir.setExecutable(true, false)
        context.filesDir.setWritable(true, false)
    }

    private fun save(block: suspend () -> Unit) {
        viewModelScope.launch { block() }
    }

    private companion object {
        const val KEY_THEME_MODE = "pref_choose_theme"
        const val KEY_UI_KIT_STYLE = "pref_ui_kit_style"
    }
}
