package io.github.dalbetor.relay.ui.home.overview

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.OverviewSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.OverviewSettingsUpdate
import io.github.dalbetor.relay.engine.service.RuntimeAnalyticsProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the overview page reads about the app and the runtime, refreshed on each resume. */
internal data class OverviewRuntimeSnapshot(
    val chartSnapshot: HomeAnalyticsSnapshot = EMPTY_ANALYTICS,
    val appVersionName: String = "",
    val appVersionCode: String = "",
    val frameworkType: String = "",
    val frameworkVersion: String = "",
    val hasRootAccess: Boolean = false,
)

private val EMPTY_ANALYTICS = HomeAnalyticsSnapshot(0, 0, 0, 0, 0, 0, 0, 0, emptyList())

internal data class OverviewUiState(
    val cardOrder: List<String> = DEFAULT_CARD_ORDER,
    val enabledCardIds: Set<String> = DEFAULT_CARD_ORDER.toSet(),
    val chartType: HomeChartType = HomeChartType.FORWARD,
    val chartWindow: HomeChartWindow = HomeChartWindow.DAYS_7,
    val runtimeSnapshot: OverviewRuntimeSnapshot = OverviewRuntimeSnapshot(),
    val editMode: Boolean = false,
    val showAddCardSheet: Boolean = false,
    val showStatusDiagnostics: Boolean = false,
    val draggingCardId: String? = null,
    val dragOffsetY: Float = 0f,
    val batteryOptimizationExempted: Boolean = false,
    val pageActive: Boolean = false,
)

/** The overview cards, in the order a fresh install shows them. */
private val DEFAULT_CARD_ORDER = listOf("status", "app_info", "device_info", "links", "chart")

/**
 * The overview page: card layout (stored through the settings repository), chart choice, edit and
 * drag state, and the runtime snapshot.
 */
class OverviewViewModel(
    private val settingsRepository: SettingsPreferencesRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(OverviewUiState())
    internal val uiState: StateFlow<OverviewUiState> = _uiState.asStateFlow()

    private val eventChannel = Channel<OverviewEvent>(Channel.BUFFERED)
    val events: Flow<OverviewEvent> = eventChannel.receiveAsFlow()

    private var runtimeRefreshJob: Job? = null
    private var runtimeRefreshKey: OverviewRuntimeRefreshKey? = null

    fun loadSettings() {
        viewModelScope.launch { applySettings(settingsRepository.getOverviewSettings()) }
    }

    private fun applySettings(settings: OverviewSettingsSnapshot) {
        _uiState.update { state ->
            state.copy(
                // Cards added since the order was stored go to the end.
                cardOrder = settings.cardOrder
                    ?.let { stored -> stored + DEFAULT_CARD_ORDER.filter { it !in stored } }
                    ?: DEFAULT_CARD_ORDER,
                enabledCardIds = settings.enabledCardIds ?: DEFAULT_CARD_ORDER.toSet(),
                chartType = HomeChartType.fromId(settings.chartType) ?: state.chartType,
                chartWindow = HomeChartWindow.fromId(settings.chartWindow) ?: state.chartWindow,
            )
        }
    }

    fun setPageActive(active: Boolean) {
        _uiState.update { it.copy(pageActive = active) }
        if (!active) {
            invalidateRuntimeRefresh()
        }
    }

    /** Drops a refresh in flight, so the next refresh runs even for the same window. */
    fun invalidateRuntimeRefresh() {
        runtimeRefreshJob?.cancel()
        runtimeRefreshJob = null
        runtimeRefreshKey = null
    }

    fun refreshRuntimeSnapshot(
        context: Context,
        analyticsRepository: RuntimeAnalyticsProvider,
        analyticsEnabled: Boolean,
    ) {
        val chartWindow = _uiState.value.chartWindow
        val key = OverviewRuntimeRefreshKey(chartWindow, analyticsEnabled)
        // A refresh for the same window and analytics switch already running is not started twice.
        if (runtimeRefreshJob?.isActive == true && runtimeRefreshKey == key) return
        runtimeRefreshJob?.cancel()
        runtimeRefreshKey = key
        val appContext = context.applicationContext
        runtimeRefreshJob = viewModelScope.launch {
            val snapshot = withContext(Dispatchers.IO) {
                val chartSnapshot = if (analyticsEnabled) {
                    analyticsRepository.snapshot(chartWindow.fromMs(System.currentTimeMillis())).let {
                        HomeAnalyticsSnapshot(
                            totalMessages = it.smsCount,
                            codeDetected = it.codeSmsCount,
                            autoInputAttempt = it.autoInputAttempts,
                            autoInputSuccess = it.autoInputSuccess,
                            autoInputFailed = it.autoInputFailed,
                            forwardTotal = it.dispatchTotal,
                            forwardSuccess = it.dispatchSuccess,
                            forwardFailed = it.dispatchFailed,
                            senderStats = it.dispatchBySenderType,
                        )
                    }
                } else {
                    EMPTY_ANALYTICS
                }
                val packageInfo = try {
                    appContext.packageManager.getPackageInfo(appContext.packageName, 0)
                } catch (_: PackageManager.NameNotFoundException) {
                    null
                }
                _uiState.value.runtimeSnapshot.copy(
                    chartSnapshot = chartSnapshot,
                    appVersionName = packageInfo?.versionName.orEmpty(),
                    appVersionCode = packageInfo?.let {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) it.longVersionCode.toString()
                        else @Suppress("DEPRECATION") it.versionCode.toString()
                    }.orEmpty(),
                )
            }
            _uiState.update { it.copy(runtimeSnapshot = snapshot) }
        }
    }

    fun updateBatteryOptimizationExempted(exempted: Boolean) {
        _uiState.update { it.copy(batteryOptimizationExempted = exempted) }
    }

    internal fun setChartType(type: HomeChartType) {
        _uiState.update { it.copy(chartType = type) }
        persist(OverviewSettingsUpdate(chartType = type.id))
    }

    fun setChartWindow(window: HomeChartWindow) {
        _uiState.update { it.copy(chartWindow = window) }
        persist(OverviewSettingsUpdate(chartWindow = window.id))
    }

    fun setAddCardSheetVisible(visible: Boolean) {
        _uiState.update { it.copy(showAddCardSheet = visible) }
    }

    /** Leaving edit mode also ends a drag and closes the add sheet. */
    fun toggleEditMode() {
        _uiState.update { state ->
            val editMode = !state.editMode
            if (editMode) {
                state.copy(editMode = true)
            } else {
                state.copy(editMode = false, showAddCardSheet = false, draggingCardId = null, dragOffsetY = 0f)
            }
        }
    }

    fun toggleStatusDiagnostics() {
        val visible = !_uiState.value.showStatusDiagnostics
        _uiState.update { it.copy(showStatusDiagnostics = visible) }
        eventChannel.trySend(OverviewEvent.StatusDiagnosticsVisibilityChanged(visible))
    }

    fun updateCardOrderLocally(cardOrder: List<String>) {
        _uiState.update { it.copy(cardOrder = cardOrder) }
    }

    fun persistCardOrder(cardOrder: List<String>) {
        updateCardOrderLocally(cardOrder)
        persist(OverviewSettingsUpdate(cardOrder = cardOrder))
    }

    fun updateEnabledCardIdsLocally(cardIds: Set<String>) {
        _uiState.update { it.copy(enabledCardIds = cardIds) }
    }

    fun persistEnabledCardIds(cardIds: Set<String>) {
        updateEnabledCardIdsLocally(cardIds)
        persist(OverviewSettingsUpdate(enabledCardIds = cardIds))
    }

    /** Enables a card from the add sheet, keeping its place in the order, and closes the sheet. */
    fun addCard(cardId: String) {
        val state = _uiState.value
        _uiState.update { it.copy(showAddCardSheet = false) }
        persistEnabledCardIds(state.enabledCardIds + cardId)
        if (cardId !in state.cardOrder) {
            persistCardOrder(state.cardOrder + cardId)
        }
    }

    fun updateDragState(cardId: String?, offset: Float) {
        _uiState.update { it.copy(draggingCardId = cardId, dragOffsetY = if (cardId == null) 0f else offset) }
    }

    private fun persist(update: OverviewSettingsUpdate) {
        viewModelScope.launch { settingsRepository.updateOverviewSettings(update) }
    }
}
