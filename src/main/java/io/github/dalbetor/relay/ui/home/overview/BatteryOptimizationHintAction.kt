/*
 * Checks whether the app is exempt from battery optimization, stores that result in the view
 * model, and shows a snackbar hint once while it is not exempt. The shared MutableState flag stops
 * the hint from repeating on later runs. Every run then refreshes the runtime snapshot and
 * suspends until cancelled, so it is meant to run inside an effect that cancels it.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.service.RuntimeAnalyticsProvider
import io.github.dalbetor.uikit.common.AppSnackbarHostState

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.feature.mode.BatteryOptimizationHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitCancellation

class BatteryOptimizationHintAction(
    private val context: Context,
    private val viewModel: OverviewViewModel,
    private val analyticsRepository: RuntimeAnalyticsProvider,
    private val effectiveAnalyticsEnabled: Boolean,
    private val batteryOptimizationHintShown: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: AppSnackbarHostState,
) {
    suspend fun execute() {
        val isExempt = refreshBatteryOptimizationExemption(context, viewModel)
        if (!isExempt && !isBatteryOptimizationHintShown(batteryOptimizationHintShown)) {
            // The flag is set before the message is shown, so another run sees the hint as already
            // shown.
            setBatteryOptimizationHintShown(batteryOptimizationHintShown, true)
            showMessage(
                coroutineScope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = context.getString(R.string.battery_optimization_active_hint),
            )
        } else if (isExempt) {
            // Clearing the flag on exemption lets the hint appear again if the exemption is later
            // lost.
            setBatteryOptimizationHintShown(batteryOptimizationHintShown, false)
        }
        // This runs whether or not a hint was shown and uses the effective analytics setting.
        viewModel.refreshRuntimeSnapshot(
            context = context,
            analyticsRepository = analyticsRepository,
            analyticsEnabled = effectiveAnalyticsEnabled,
        )
        // Stays suspended until the surrounding effect is cancelled.
        awaitCancellation()
    }
}

internal fun isBatteryOptimizationHintShown(state: MutableState<Boolean>): Boolean = state.value

internal fun setBatteryOptimizationHintShown(state: MutableState<Boolean>, shown: Boolean) {
    state.value = shown
}

/** Reads the exemption, hands it to the view model and returns it. */
internal fun refreshBatteryOptimizationExemption(context: Context, viewModel: OverviewViewModel): Boolean {
    val exempted = BatteryOptimizationHelper.isExempted(context)
    // The view model and the caller get the same value from one read.
    viewModel.updateBatteryOptimizationExempted(exempted)
    return exempted
}
