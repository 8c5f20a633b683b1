/*
 * Binds one snapshot of the home overview state and its callbacks to a composable that a lazy list
 * can call once per row. Each call takes a row index, picks the card spec at that index from items
 * and hands it to OverviewCardItem along with every stored value and callback as given. All fields
 * are vals, so new state values need a new instance before the cards can see them. The only value
 * derived here is the visible id list, built from visibleCardSpecs.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.github.dalbetor.smscode.runtime.contract.diagnostics.ActivationDiagnosticsSnapshot

/**
 * The index-to-card mapping reads items, while visibleCardSpecs only supplies the id list passed
 * to each card; callbacks are forwarded without wrapping.
 */
private class OverviewContentItem(
    private val items: List<HomeCardSpec>,
    private val context: Context,
    private val visibleCardSpecs: List<HomeCardSpec>,
    private val cardOrder: List<String>,
    private val enabledCardIds: Set<String>,
    private val editMode: Boolean,
    private val isEnabled: Boolean,
    private val chartType: HomeChartType,
    private val chartWindow: HomeChartWindow,
    private val chartSnapshot: HomeAnalyticsSnapshot,
    private val appVersionName: String,
    private val appVersionCode: String,
    private val frameworkType: String?,
    private val frameworkVersion: String?,
    private val hasRootAccess: Boolean,
    private val runtimeConnected: Boolean,
    private val mobileAutomationAllowed: Boolean,
    private val showEntitlement: Boolean,
    private val activationDiagnostics: ActivationDiagnosticsSnapshot?,
    private val showStatusDiagnostics: Boolean,
    private val draggingCardId: String?,
    private val dragOffsetY: Float,
    private val dragThresholdPx: Float,
    private val onRequestEnableEditMode: () -> Unit,
    private val onCardOrderChange: (List<String>) -> Unit,
    private val onPersistCardOrder: (List<String>) -> Unit,
    private val onEnabledCardIdsChange: (Set<String>) -> Unit,
    private val onPersistEnabledCardIds: (Set<String>) -> Unit,
    private val onDragStateChange: (String?, Float) -> Unit,
    private val onChartTypeChange: (HomeChartType) -> Unit,
    private val onChartWindowChange: (HomeChartWindow) -> Unit,
    private val onShowDonate: () -> Unit,
    private val onActivateClick: () -> Unit,
    private val onDiagnosticsToggle: () -> Unit,
) {
    // The parameter shape (LazyItemScope, Int) matches the per-index item content of a lazy list,
    // so an instance can serve directly as that content.
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items; this spec is the only per-row input, and every other
        // argument is the same for all rows.
        val cardSpec = items[index]
        OverviewCardItem(
            context = context,
            cardSpec = cardSpec,
            visibleCardIds = visibleCardSpecs.map(HomeCardSpec::id),
            cardOrder = cardOrder,
            enabledCardIds = enabledCardIds,
            editMode = editMode,
            isEnabled = isEnabled,
            chartType = chartType,
            chartWindow = chartWindow,
            chartSnapshot = chartSnapshot,
            appVersionName = appVersionName,
            appVersionCode = appVersionCode,
            frameworkType = frameworkType,
            frameworkVersion = frameworkVersion,
            hasRootAccess = hasRootAccess,
            runtimeConnected = runtimeConnected,
            mobileAutomationAllowed = mobileAutomationAllowed,
            showEntitlement = showEntitlement,
            activationDiagnostics = activationDiagnostics,
            showStatusDiagnostics = showStatusDiagnostics,
            draggingCardId = draggingCardId,
            dragOffsetY = dragOffsetY,
            dragThresholdPx = dragThresholdPx,
            onRequestEnableEditMode = onRequestEnableEditMode,
            onCardOrderChange = onCardOrderChange,
            onPersistCardOrder = onPersistCardOrder,
            onEnabledCardIdsChange = onEnabledCardIdsChange,
            onPersistEnabledCardIds = onPersistEnabledCardIds,
            onDragStateChange = onDragStateChange,
            onChartTypeChange = onChartTypeChange,
            onChartWindowChange = onChartWindowChange,
            onShowDonate = onShowDonate,
            onActivateClick = onActivateClick,
            onDiagnosticsToggle = onDiagnosticsToggle,
        )
    }
}
