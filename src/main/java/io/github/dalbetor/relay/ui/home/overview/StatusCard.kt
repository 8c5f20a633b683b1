package io.github.dalbetor.relay.ui.home.overview

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.runtime.contract.diagnostics.ActivationDiagnosticsSnapshot
import io.github.dalbetor.uikit.surface.AppCard
import io.github.dalbetor.uikit.surface.MiuixStatusCheckCard
import io.github.dalbetor.uikit.surface.rememberStatusCardClickHandler
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle

/** Caption and value rows that the status card shows when its diagnostics are open. */
internal fun buildStatusDiagnostics(
    context: Context,
    diagnostics: ActivationDiagnosticsSnapshot,
    runtimeConnected: Boolean,
): List<Pair<String, String>> {
    fun time(ms: Long) = if (ms > 0L) {
        DateFormat.format("yyyy-MM-dd HH:mm:ss", ms).toString()
    } else {
        context.getString(R.string.overview_runtime_none)
    }
    return listOf(
        context.getString(R.string.overview_runtime_service_label) to context.getString(
            if (runtimeConnected) R.string.overview_runtime_connected else R.string.overview_runtime_disconnected
        ),
        context.getString(R.string.overview_runtime_last_connected) to time(diagnostics.lastConnectedAtMs),
        context.getString(R.string.overview_runtime_recent_hook_process) to
            (diagnostics.recentHookProcess ?: context.getString(R.string.overview_runtime_unknown)),
        context.getString(R.string.overview_runtime_recent_hook_time) to time(diagnostics.recentHookAtMs),
    )
}

/**
 * Module and licence status. While automation is not licensed, a click opens the licence activity
 * (where it is configured); otherwise five quick taps show or hide the runtime diagnostics.
 */
@Composable
internal fun StatusCard(
    xposedActive: Boolean,
    mobileAutomationAllowed: Boolean,
    mobileEntitlementConfigured: Boolean,
    showStatusDiagnostics: Boolean,
    statusDiagnostics: List<Pair<String, String>>,
    onOpenEntitlement: (() -> Unit)?,
    onToggleStatusDiagnostics: (() -> Unit)?,
) {
    val pass = xposedActive && mobileAutomationAllowed
    val title = stringResource(
        if (xposedActive) R.string.status_module_activated else R.string.status_module_not_activated
    )
    val summary = stringResource(
        if (mobileAutomationAllowed) R.string.status_entitlement_verified else R.string.status_entitlement_unverified
    )
    val label = if (xposedActive) null else stringResource(R.string.status_activate_hint)
    val items = if (showStatusDiagnostics) statusDiagnostics else emptyList()
    val onClick = rememberStatusCardClickHandler(
        enabled = mobileAutomationAllowed || !mobileEntitlementConfigured,
        onDisabledClick = onOpenEntitlement,
        onClick = onToggleStatusDiagnostics,
    )
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixStatusCheckCard(pass, title, summary, label = label, items = items, onClick = onClick)
        return
    }
    AppCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            AppText(title, role = AppTextRole.Title)
            AppText(summary)
            if (label != null) {
                AppText(label, role = AppTextRole.BodySmall)
            }
            items.forEach { (caption, value) ->
                AppText(caption, role = AppTextRole.Footnote)
                AppText(value, role = AppTextRole.BodySmall)
            }
        }
    }
}
