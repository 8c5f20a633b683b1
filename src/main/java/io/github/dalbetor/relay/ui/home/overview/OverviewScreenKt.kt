/*
 * Builds the home overview page: an editable, reorderable column of cards, its top bar actions,
 * and the dialogs that go with it. OverviewScreen collects state from an injected
 * OverviewViewModel, preference and entitlement readers, the activation diagnostics store and the
 * xposedActive flow. It then passes one body lambda and one actions lambda to either the Miuix or
 * the Material scaffold, based on the current UI kit style. OverviewContent lays the visible cards
 * out in a LazyColumn, and OverviewCardItem renders each card, turning vertical drag deltas into
 * order swaps that are sent back through the view model. Refresh work runs only while isActive is
 * true, and the runtime snapshot refresh repeats each time the lifecycle returns to RESUMED.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import io.github.dalbetor.relay.android.otel.MagiskOtelBootstrap
import io.github.dalbetor.relay.billing.BillingProvider
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.service.RuntimeAnalyticsProvider
import io.github.dalbetor.relay.feature.mode.BatteryOptimizationHelper
import io.github.dalbetor.relay.feature.mode.XposedRuntimeState
import io.github.dalbetor.relay.ui.common.rememberPrefBoolean
import io.github.dalbetor.smscode.runtime.common.diagnostics.ActivationDiagnosticsStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.utils.BrowserUtils
import io.github.dalbetor.smscode.runtime.contract.diagnostics.ActivationDiagnosticsSnapshot
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.entitlement.rememberEntitlementState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.DonateDialog
import io.github.dalbetor.uikit.surface.OverviewAppInfoCard
import io.github.dalbetor.uikit.surface.OverviewDeviceInfoCard
import io.github.dalbetor.uikit.surface.OverviewLinksCard
import io.github.dalbetor.uikit.surface.QRCodeDialog
import io.github.dalbetor.uikit.surface.startAlipayPlatformDonate
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * isActive gates event collection, settings loading and runtime refreshes. topContentPadding is
 * used here only as a lower bound for the bottom list padding. The top padding the list receives
 * comes from the scaffold through overviewBody.
 */
@Composable
fun OverviewScreen(
    isActive: Boolean = true,
    topContentPadding: Dp = 0.dp
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val viewModel = koinViewModel<OverviewViewModel>()
    val analyticsRepository = koinInject<RuntimeAnalyticsProvider>()
    val billingProvider = koinInject<BillingProvider>()
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current
    // The donate flag and qrCodeInfo use plain remember, so they reset on configuration change.
    // batteryOptimizationHintShown is saveable, so the hint stays shown at most once across
    // recreation. qrCodeInfo pairs a drawable resource id with a label string.
    var isDonateDialogVisible by remember { mutableStateOf(false) }
    var qrCodeInfo by remember { mutableStateOf<Pair<Int, String>?>(null) }
    var batteryOptimizationHintShown by rememberSaveable { mutableStateOf(false) }

    // The effect is keyed on isActive, so a flip disposes the old effect before the new one runs.
    // Going true to false, the old dispose sends false and the new effect sends false again. Going
    // false to true, the dispose does nothing and the new effect sends true. Leaving composition
    // while active always sends false.
    DisposableEffect(viewModel, isActive) {
        viewModel.setPageActive(isActive)
        onDispose {
            if (isActive) {
                viewModel.setPageActive(false)
            }
        }
    }

    // The stored preference (default true) goes through isEffectivelyEnabled. Only that combined
    // value decides chart availability and whether refreshes gather analytics.
    val analyticsPreferenceEnabled by rememberPrefBoolean("pref_enable_analytics", true, isActive)
    val effectiveAnalyticsEnabled = MagiskOtelBootstrap.isEffectivelyEnabled(analyticsPreferenceEnabled)

    // The entitlement flag is read through readEntitlementAutomationAllowed, which yields false
    // when the key was never written.
    val mobileAutomationAllowed = rememberEntitlementState(
        isActive,
        dataStoreReader = ::readEntitlementAutomationAllowed
    )
    val xposedActive by XposedRuntimeState.xposedActive.collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on context so the status flow is created once per context. The application context is
    // passed so the store does not hold on to the activity.
    val activationStatus by remember(context) {
        ActivationDiagnosticsStore.observeStatus(context.applicationContext)
    }.collectAsState()
    // Checks once per context whether this package has a resolvable entitlement activity. When it
    // does not, the status card is told entitlement is not configured.
    val mobileEntitlementConfigured = remember(context) {
        context.packageManager.resolveActivity(
            Intent().setClassName(context, "io.github.dalbetor.relay.entitlement.MobileEntitlementActivity"),
            PackageManager.MATCH_DEFAULT_ONLY
        ) != null
    }
    val listState = rememberLazyListState()
    val density = LocalDensity.current
    // Drag distance after which a card swaps places with its neighbour
    val dragScrollThresholdPx = remember(density) {
        with(density) { 72.dp.toPx() }
    }
    // A single state object drives card order, enabled ids, chart settings, edit mode, drag
    // position and sheet visibility.
    val uiState by viewModel.uiState.collectAsState()

    // Snackbars launch in the composition scope, so pending ones are cancelled when the screen
    // leaves composition.
    fun showMessage(message: String) {
        coroutineScope.launch { snackbarHostState.showLatestSnackbar(message) }
    }

    // Reads the exemption, pushes it to the view model and returns it, so the resume loop can
    // decide whether to show the hint.
    fun refreshBatteryOptimizationExemption(): Boolean {
        val exempted = BatteryOptimizationHelper.isExempted(context)
        viewModel.updateBatteryOptimizationExempted(exempted)
        return exempted
    }

    // Because the effect is keyed on isActive, leaving the active state cancels the collection.
    // Events are therefore only handled while the page is current.
    LaunchedEffect(isActive) {
        if (!isActive) {
            return@LaunchedEffect
        }
        viewModel.events.collect(StatusDiagnosticsCollector(context, coroutineScope, snackbarHostState))
    }

    // These ids must match the persisted card order, the branches in OverviewCardItem and the keys
    // used by the LazyColumn. The chart card counts as available only when analytics is
    // effectively on.
    val cardSpecs = listOf(
        HomeCardSpec("status", R.string.home_card_status_title, Icons.Filled.CheckCircle),
        HomeCardSpec("app_info", R.string.home_card_appinfo_title, Icons.Filled.Info),
        HomeCardSpec("device_info", R.string.home_card_deviceinfo_title, Icons.Filled.Phone),
        HomeCardSpec("links", R.string.home_card_links_title, Icons.Filled.Share),
        HomeCardSpec(
            "chart",
            R.string.home_card_chart_title,
            Icons.Filled.DateRange,
            available = effectiveAnalyticsEnabled
        )
    )
    // Lookup by id, used both to filter stored ids and to map them back to specs.
    val cardSpecsById = remember(cardSpecs) { cardSpecs.associateBy { it.id } }

    // Settings reload each time the page becomes active, including the first composition when it
    // starts active.
    LaunchedEffect(isActive) {
        if (isActive) {
            viewModel.loadSettings()
        }
    }

    // A change to any key cancels the running loop and restarts it. For example, switching the
    // chart window triggers an immediate refresh with the new window. repeatOnLifecycle suspends
    // until cancelled, running its block on every resume and cancelling it on pause.
    LaunchedEffect(lifecycleOwner, isActive, effectiveAnalyticsEnabled, uiState.chartWindow) {
        if (!isActive) {
            // While inactive, pending runtime work is invalidated instead of refreshed.
            viewModel.invalidateRuntimeRefresh()
            return@LaunchedEffect
        }
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // The exemption check runs first on every resume, so the view model stays current. The
            // hint appears only when not exempted and not yet shown. For example, on the first
            // resume without an exemption the hint shows and the flag is set. Later resumes stay
            // silent.
            if (!refreshBatteryOptimizationExemption() && !batteryOptimizationHintShown) {
                batteryOptimizationHintShown = true
                showMessage(context.getString(R.string.battery_optimization_active_hint))
            }
            viewModel.refreshRuntimeSnapshot(context, analyticsRepository, effectiveAnalyticsEnabled)
        }
    }

    val cardOrder = uiState.cardOrder
    val enabledCardIds = uiState.enabledCardIds
    val chartType = uiState.chartType
    val chartWindow = uiState.chartWindow
    val runtimeSnapshot = uiState.runtimeSnapshot
    val editMode = uiState.editMode
    // Keeps the stored order and drops ids that are not enabled, not known, or not available. For
    // example, order [chart, status, links] with enabled {status, chart} and analytics off gives
    // [status]. effectiveAnalyticsEnabled is a key because it changes chart availability.
    val visibleCardIds = remember(cardOrder, enabledCardIds, effectiveAnalyticsEnabled) {
        cardOrder.filter { id ->
            id in enabledCardIds && cardSpecsById[id]?.available == true
        }
    }
    val visibleCards = remember(visibleCardIds, cardSpecsById) {
        visibleCardIds.mapNotNull { cardSpecsById[it] }
    }
    // Candidates for the add sheet are available specs not yet enabled, listed in declaration
    // order. For example, enabled {status, links} with analytics on gives app_info, device_info,
    // chart.
    val availableCards = remember(cardSpecs, enabledCardIds) {
        cardSpecs.filter { it.available && it.id !in enabledCardIds }
    }
    // The bottom padding is at least the navigation bar inset, and the list adds another 16dp on
    // top of it.
    val bottomPadding = maxOf(
        topContentPadding,
        WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    )
    // The add button appears only in edit mode and only when at least one card can still be added.
    val canAddCards = editMode && availableCards.isNotEmpty()

    // The add button sits before the edit toggle. The toggle's icon and content description switch
    // between edit and done with editMode.
    val topBarActions: @Composable RowScope.() -> Unit = {
        if (canAddCards) {
            AppIconButton({ viewModel.setAddCardSheetVisible(true) }) {
                AppIcon(Icons.Filled.Add, null)
            }
        }
        AppIconButton(viewModel::toggleEditMode) {
            AppIcon(
                if (editMode) Icons.Filled.Done else Icons.Filled.Edit,
                if (editMode) {
                    stringResource(R.string.action_rule_edit_done)
                } else {
                    stringResource(R.string.edit)
                }
            )
        }
    }

    // The scaffold supplies the top and inner padding, and everything else comes from this scope.
    // Each Change callback updates the view model locally, and its paired Commit callback persists
    // the same value.
    val overviewBody: @Composable (Dp, PaddingValues) -> Unit = { contentTopPadding, innerPadding ->
        OverviewContent(
            listState = listState,
            innerPadding = innerPadding,
            contentTopPadding = contentTopPadding,
            visibleCards = visibleCards,
            cardOrder = cardOrder,
            enabledCardIds = enabledCardIds,
            editMode = editMode,
            xposedActive = xposedActive,
            chartType = chartType,
            chartWindow = chartWindow,
            chartSnapshot = runtimeSnapshot.chartSnapshot,
            appVersionName = runtimeSnapshot.appVersionName,
            appVersionCode = runtimeSnapshot.appVersionCode,
            frameworkType = runtimeSnapshot.frameworkType,
            frameworkVersion = runtimeSnapshot.frameworkVersion,
            hasRootAccess = runtimeSnapshot.hasRootAccess,
            runtimeConnected = activationStatus.runtimeConnected,
            mobileAutomationAllowed = mobileAutomationAllowed,
            mobileEntitlementConfigured = mobileEntitlementConfigured,
            diagnostics = activationStatus.diagnostics,
            showStatusDiagnostics = uiState.showStatusDiagnostics,
            draggingCardId = uiState.draggingCardId,
            dragOffsetY = uiState.dragOffsetY,
            dragStepPx = dragScrollThresholdPx,
            canAddCards = canAddCards,
            onToggleEditMode = viewModel::toggleEditMode,
            onShowAddCardSheet = { viewModel.setAddCardSheetVisible(true) },
            onCardClick = {},
            onCardOrderChange = viewModel::updateCardOrderLocally,
            onCardOrderCommit = viewModel::persistCardOrder,
            onEnabledCardIdsChange = viewModel::updateEnabledCardIdsLocally,
            onEnabledCardIdsCommit = viewModel::persistEnabledCardIds,
            onDragChange = viewModel::updateDragState,
            onChartTypeChange = { type -> viewModel.setChartType(type) },
            onChartWindowChange = { window -> viewModel.setChartWindow(window) },
            onDonateClick = { isDonateDialogVisible = true },
            onOpenEntitlement = {
                runCatching {
                    // Start failures are caught. The exception message, or the activation hint
                    // when there is none, goes to the snackbar. FLAG_ACTIVITY_NEW_TASK lets the
                    // start work from a non-activity context.
                    context.startActivity(
                        Intent()
                            .setClassName(context, "io.github.dalbetor.relay.entitlement.MobileEntitlementActivity")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }.exceptionOrNull()?.let { error ->
                    showMessage(error.message ?: context.getString(R.string.status_activate_hint))
                }
            },
            onToggleStatusDiagnostics = { viewModel.toggleStatusDiagnostics() },
            bottomPadding = bottomPadding
        )
    }

    // Both styles receive the same title, actions and body, so card behaviour does not depend on
    // the chosen kit.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> OverviewScreenMiuix(
            stringResource(R.string.app_name),
            topBarActions,
            overviewBody
        )

        UiKitStyle.Expressive -> OverviewScreenMaterial(
            stringResource(R.string.app_name),
            topBarActions,
            overviewBody
        )
    }
    val showAddCardSheet = uiState.showAddCardSheet
    // Add-sheet visibility lives in the view model state, while donate and QR visibility live in
    // this composable's remembered state.
    OverviewDialogs(
        context = context,
        showAddCardSheet = showAddCardSheet,
        availableCards = availableCards,
        isDonateDialogVisible = isDonateDialogVisible,
        qrCodeInfo = qrCodeInfo,
        onDismissAddCardSheet = { viewModel.setAddCardSheetVisible(false) },
        onAddCard = viewModel::addCard,
        onDonateDialogVisibleChange = { isDonateDialogVisible = it },
        onQrCodeInfoChange = { qrCodeInfo = it },
        onLaunchDonation = { productId ->
            if (activity != null) {
                // When no activity is available the donation request is silently dropped, because
                // billing is launched with the activity.
                billingProvider.launchDonation(activity, productId)
            }
        },
        onShowSnackbarMessage = ::showMessage
    )
}

/**
 * Reads the automation flag from the app preferences store and falls back to false when the key is
 * absent.
 */
internal suspend fun readEntitlementAutomationAllowed(context: Context): Boolean {
    return AppPreferencesDataStore.getBoolean(
        appContext = context,
        key = "mobile_entitlement_automation_allowed",
        defaultValue = false
    )
}

/**
 * Hosts the visible cards in a scrolling column and passes every value and callback through to
 * each card unchanged.
 */
@Composable
private fun OverviewContent(
    listState: LazyListState,
    innerPadding: PaddingValues,
    contentTopPadding: Dp,
    visibleCards: List<HomeCardSpec>,
    cardOrder: List<String>,
    enabledCardIds: Set<String>,
    editMode: Boolean,
    xposedActive: Boolean,
    chartType: HomeChartType,
    chartWindow: HomeChartWindow,
    chartSnapshot: HomeAnalyticsSnapshot,
    appVersionName: String,
    appVersionCode: String,
    frameworkType: String,
    frameworkVersion: String,
    hasRootAccess: Boolean,
    runtimeConnected: Boolean,
    mobileAutomationAllowed: Boolean,
    mobileEntitlementConfigured: Boolean,
    diagnostics: ActivationDiagnosticsSnapshot,
    showStatusDiagnostics: Boolean,
    draggingCardId: String?,
    dragOffsetY: Float,
    dragStepPx: Float,
    canAddCards: Boolean,
    onToggleEditMode: () -> Unit,
    onShowAddCardSheet: () -> Unit,
    onCardClick: () -> Unit,
    onCardOrderChange: (List<String>) -> Unit,
    onCardOrderCommit: (List<String>) -> Unit,
    onEnabledCardIdsChange: (Set<String>) -> Unit,
    onEnabledCardIdsCommit: (Set<String>) -> Unit,
    onDragChange: (String?, Float) -> Unit,
    onChartTypeChange: (HomeChartType) -> Unit,
    onChartWindowChange: (HomeChartWindow) -> Unit,
    onDonateClick: () -> Unit,
    onOpenEntitlement: () -> Unit,
    onToggleStatusDiagnostics: () -> Unit,
    bottomPadding: Dp
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current
    val showMessage: (String) -> Unit = { message ->
        coroutineScope.launch { snackbarHostState.showLatestSnackbar(message) }
    }

    // Horizontal padding is applied to the column itself. The content padding adds the scaffold's
    // top offset and 16dp beyond the bottom padding.
    LazyColumn(
        modifier = Modifier.padding(horizontal = 16.dp),
        state = listState,
        contentPadding = PaddingValues(top = contentTopPadding, bottom = bottomPadding + 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        // Scrolling is locked while a card is being dragged
        userScrollEnabled = draggingCardId == null
    ) {
        // Keying items by id keeps each card's item state tied to the card while the order changes
        // during a drag. Each item receives the current visible id list, so its neighbour checks
        // match what is on screen.
        items(visibleCards, key = { it.id }) { spec ->
            OverviewCardItem(
                context = context,
                spec = spec,
                visibleCardIds = visibleCards.map { it.id },
                cardOrder = cardOrder,
                enabledCardIds = enabledCardIds,
                editMode = editMode,
                xposedActive = xposedActive,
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
                mobileEntitlementConfigured = mobileEntitlementConfigured,
                diagnostics = diagnostics,
                showStatusDiagnostics = showStatusDiagnostics,
                draggingCardId = draggingCardId,
                dragOffsetY = dragOffsetY,
                dragStepPx = dragStepPx,
                onCardClick = onCardClick,
                onCardOrderChange = onCardOrderChange,
                onCardOrderCommit = onCardOrderCommit,
                onEnabledCardIdsChange = onEnabledCardIdsChange,
                onEnabledCardIdsCommit = onEnabledCardIdsCommit,
                onDragChange = onDragChange,
                onChartTypeChange = onChartTypeChange,
                onChartWindowChange = onChartWindowChange,
                onDonateClick = onDonateClick,
                onOpenEntitlement = onOpenEntitlement,
                onToggleStatusDiagnostics = onToggleStatusDiagnostics
            )
        }
    }
}

/**
 * Wraps one card in HomeCardContainer and chooses its body by id. In edit mode the card's own
 * interactions are replaced by no-ops or null, and removal and drag handlers take over.
 */
@Composable
private fun OverviewCardItem(
    context: Context,
    spec: HomeCardSpec,
    visibleCardIds: List<String>,
    cardOrder: List<String>,
    enabledCardIds: Set<String>,
    editMode: Boolean,
    xposedActive: Boolean,
    chartType: HomeChartType,
    chartWindow: HomeChartWindow,
    chartSnapshot: HomeAnalyticsSnapshot,
    appVersionName: String,
    appVersionCode: String,
    frameworkType: String,
    frameworkVersion: String,
    hasRootAccess: Boolean,
    runtimeConnected: Boolean,
    mobileAutomationAllowed: Boolean,
    mobileEntitlementConfigured: Boolean,
    diagnostics: ActivationDiagnosticsSnapshot,
    showStatusDiagnostics: Boolean,
    draggingCardId: String?,
    dragOffsetY: Float,
    dragStepPx: Float,
    onCardClick: () -> Unit,
    onCardOrderChange: (List<String>) -> Unit,
    onCardOrderCommit: (List<String>) -> Unit,
    onEnabledCardIdsChange: (Set<String>) -> Unit,
    onEnabledCardIdsCommit: (Set<String>) -> Unit,
    onDragChange: (String?, Float) -> Unit,
    onChartTypeChange: (HomeChartType) -> Unit,
    onChartWindowChange: (HomeChartWindow) -> Unit,
    onDonateClick: () -> Unit,
    onOpenEntitlement: () -> Unit,
    onToggleStatusDiagnostics: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = LocalSnackbarHostState.current

    // Only the enabled set shrinks, and cardOrder keeps the id. The same new set is applied
    // locally and then persisted.
    val onRemove: () -> Unit = {
        val nextEnabledCardIds = enabledCardIds - spec.id
        onEnabledCardIdsChange(nextEnabledCardIds)
        onEnabledCardIdsCommit(nextEnabledCardIds)
    }
    // Drag callbacks exist only in edit mode. Starting records this card with a zero offset, and
    // ending clears the dragging id.
    val onDragStart: (() -> Unit)? = if (editMode) {
        { onDragChange(spec.id, 0f) }
    } else {
        null
    }
    val onDragEnd: (() -> Unit)? = if (editMode) {
        { onDragChange(null, 0f) }
    } else {
        null
    }
    // Deltas are ignored unless this card is the one recorded as dragging. For example, with a
    // step of 144px, an offset of 100 plus a delta of 60 gives 160. The card moves down one place
    // and keeps 16px of offset. A first or last card cannot pass its edge, so its offset keeps
    // growing without a swap.
    val onDrag: ((Float) -> Unit)? = if (editMode) {
        { delta ->
            if (draggingCardId == spec.id) {
                val offset = dragOffsetY + delta
                // Position is measured in the visible list, so hidden or disabled cards never
                // count as neighbours.
                val canMoveUp = visibleCardIds.indexOf(spec.id) > 0
                val canMoveDown = visibleCardIds.indexOf(spec.id) < visibleCardIds.lastIndex
                // Once the drag passes a full step the card swaps with its neighbour and the
                // consumed step is taken off the offset
                if (offset <= -dragStepPx && canMoveUp) {
                    // Direction -1 moves the card up. The resulting full order is applied locally
                    // and persisted at once, on every swap.
                    val nextOrder = moveCardByVisible(cardOrder, visibleCardIds, spec.id, -1)
                    onCardOrderChange(nextOrder)
                    onCardOrderCommit(nextOrder)
                    onDragChange(spec.id, offset + dragStepPx)
                } else if (offset >= dragStepPx && canMoveDown) {
                    val nextOrder = moveCardByVisible(cardOrder, visibleCardIds, spec.id, 1)
                    onCardOrderChange(nextOrder)
                    onCardOrderCommit(nextOrder)
                    onDragChange(spec.id, offset - dragStepPx)
                } else {
                    onDragChange(spec.id, offset)
                }
            }
        }
    } else {
        null
    }

    // Only the dragging card receives the shared offset, and every other card is drawn at 0. The
    // click handler is an empty lambda.
    HomeCardContainer(
        editMode,
        spec.id,
        draggingCardId == spec.id,
        if (draggingCardId == spec.id) dragOffsetY else 0f,
        {},
        onRemove,
        onDragStart,
        onDragEnd,
        onDrag
    ) {
        // Ids with no branch render an empty container.
        when (spec.id) {
            "status" -> {
                // Diagnostics are rebuilt from the latest snapshot and the connection flag on each
                // recomposition. Both status actions are null in edit mode.
                val statusDiagnostics = buildStatusDiagnostics(context, diagnostics, runtimeConnected)
                StatusCard(
                    xposedActive,
                    mobileAutomationAllowed,
                    mobileEntitlementConfigured,
                    showStatusDiagnostics,
                    statusDiagnostics,
                    if (editMode) null else onOpenEntitlement,
                    if (editMode) null else onToggleStatusDiagnostics
                )
            }

            "chart" -> HomeChartCard(
                chartType,
                chartWindow,
                chartSnapshot,
                if (editMode) { { _: HomeChartType -> } } else onChartTypeChange,
                if (editMode) { { _: HomeChartWindow -> } } else onChartWindowChange
            )

            "app_info" -> {
                // The framework row is clickable only without root access, and then shows the
                // activation hint. With root access the handler is null.
                val versionCodeLabel = stringResource(io.github.dalbetor.uikit.R.string.uikit_version_code)
                val enabled = !editMode
                val onFrameworkClick: (() -> Unit)? = if (hasRootAccess) {
                    null
                } else {
                    {
                        coroutineScope.launch {
                            snackbarHostState.showLatestSnackbar(
                                context.getString(R.string.status_activate_hint)
                            )
                        }
                    }
                }
                OverviewAppInfoCard(
                    appVersionName,
                    appVersionCode,
                    versionCodeLabel,
                    frameworkType = frameworkType,
                    frameworkVersion = frameworkVersion,
                    enabled = enabled,
                    onFrameworkClick = onFrameworkClick
                )
            }

            "links" -> {
                // In edit mode donate is a no-op, and the trailing !editMode applies the same
                // edit-mode gating to the links card.
                val onDonate: () -> Unit = if (editMode) {
                    {}
                } else {
                    onDonateClick
                }
                OverviewLinksCard(
                    {
                        // openWebPage returns a non-null message on failure, which is shown in the
                        // snackbar. The resource id supplies the prompt used when no browser can
                        // handle the page. The other two link handlers follow the same pattern.
                        val error = BrowserUtils.openWebPage(
                            context,
                            "https://chat.example/join/community",
                            R.string.browser_install_or_enable_prompt
                        )
                        if (error != null) {
                            coroutineScope.launch { snackbarHostState.showLatestSnackbar(error) }
                        }
                    },
                    {
                        val error = BrowserUtils.openWebPage(
                            context,
                            "https://code.example/project/app",
                            R.string.browser_install_or_enable_prompt
                        )
                        if (error != null) {
                            coroutineScope.launch { snackbarHostState.showLatestSnackbar(error) }
                        }
                    },
                    onDonate,
                    {
                        val error = BrowserUtils.openWebPage(
                            context,
                            "https://forum.example/s/channel",
                            R.string.browser_install_or_enable_prompt
                        )
                        if (error != null) {
                            coroutineScope.launch { snackbarHostState.showLatestSnackbar(error) }
                        }
                    },
                    !editMode
                )
            }

            "device_info" -> OverviewDeviceInfoCard()

            else -> Unit
        }
    }
}

/**
 * Renders the add-card sheet, donate dialog and QR dialog from their flags. Each choice reports
 * back through callbacks rather than changing state here.
 */
@Composable
private fun OverviewDialogs(
    context: Context,
    showAddCardSheet: Boolean,
    availableCards: List<HomeCardSpec>,
    isDonateDialogVisible: Boolean,
    qrCodeInfo: Pair<Int, String>?,
    onDismissAddCardSheet: () -> Unit,
    onAddCard: (String) -> Unit,
    onDonateDialogVisibleChange: (Boolean) -> Unit,
    onQrCodeInfoChange: (Pair<Int, String>?) -> Unit,
    onLaunchDonation: (String) -> Unit,
    onShowSnackbarMessage: (String) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()

    // The sheet adds a card through the view model and closes through onDismissAddCardSheet.
    if (showAddCardSheet) {
        AddOverviewCardSheet(availableCards, onDismissAddCardSheet, onAddCard)
    }

    if (isDonateDialogVisible) {
        // The callbacks are, in order: dismiss, the platform donate route, the QR route, a false
        // flag, and four billing product ids.
        DonateDialog(
            { onDonateDialogVisibleChange(false) },
            {
                onDonateDialogVisibleChange(false)
                // The dialog closes and a toast appears before the coroutine starts. If
                // startAlipayPlatformDonate returns non-null, the QR dialog opens as a fallback.
                // The launch uses this composable's scope, so it is cancelled if the dialogs leave
                // composition.
                Toast.makeText(
                    context,
                    io.github.dalbetor.uikit.R.string.alipay_platform_opening,
                    Toast.LENGTH_SHORT
                ).show()
                coroutineScope.launch {
                    if (startAlipayPlatformDonate(context) != null) {
                        onQrCodeInfoChange(io.github.dalbetor.uikit.R.drawable.wx to "wechat")
                    }
                }
            },
            {
                onDonateDialogVisibleChange(false)
                onQrCodeInfoChange(io.github.dalbetor.uikit.R.drawable.wx to "wechat")
            },
            false,
            { onLaunchDonation("donate_099") },
            { onLaunchDonation("donate_200") },
            { onLaunchDonation("donate_999") },
            { onLaunchDonation("donate_1999") }
        )
    }

    // The QR dialog shows while qrCodeInfo is non-null, and dismissing clears it. Saving runs
    // DonateQrCodeSaveAction with the same pair and reports through the snackbar callback.
    if (qrCodeInfo != null) {
        QRCodeDialog(
            qrCodeInfo.first,
            qrCodeInfo.second,
            { onQrCodeInfoChange(null) },
            {
                coroutineScope.launch {
                    DonateQrCodeSaveAction(context, qrCodeInfo, onShowSnackbarMessage).execute()
                }
            }
        )
    }
}
