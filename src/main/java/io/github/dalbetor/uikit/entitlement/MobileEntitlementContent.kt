package io.github.dalbetor.uikit.entitlement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalbetor.mobile.entitlement.MobileEntitlementCoordinator
import com.dalbetor.mobile.entitlement.MobileEntitlementEvaluation
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.foundation.AppLinearLoadingIndicator
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.surface.PageScaffoldExpressive
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch

/**
 * The licence page: the current state, a refresh, and activation by an activation code at the
 * configured origin. One action runs at a time; a failure shows the reason the coordinator throws.
 */
@Composable
fun MobileEntitlementContent(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var evaluation by remember { mutableStateOf(MobileEntitlementCoordinator.readCachedEvaluation()) }
    var busyAction by remember { mutableStateOf<MobileEntitlementBusyAction?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var code by remember { mutableStateOf("") }
    val invalidCode = stringResource(R.string.mobile_entitlement_activation_token_invalid)

    fun run(action: MobileEntitlementBusyAction, block: suspend () -> MobileEntitlementEvaluation) {
        if (busyAction != null) return
        busyAction = action
        error = null
        scope.launch {
            runCatching { block() }
                .onSuccess { evaluation = it }
                .onFailure { failure ->
                    error = if (failure.message == "invalid_token") invalidCode else failure.message ?: failure::class.java.simpleName
                }
            busyAction = null
        }
    }

    LaunchedEffect(Unit) {
        run(MobileEntitlementBusyAction.REFRESH) { MobileEntitlementCoordinator.refresh(context) }
    }

    val body: @Composable (PaddingValues, Modifier) -> Unit = { innerPadding, contentModifier ->
        Column(
            modifier = contentModifier.padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            val allowed = evaluation?.automationAllowed == true
            AppText(
                stringResource(
                    R.string.mobile_entitlement_status,
                    stringResource(if (allowed) R.string.mobile_entitlement_allowed else R.string.mobile_entitlement_paused),
                ),
            )
            if (busyAction != null) AppLinearLoadingIndicator(Modifier.fillMaxWidth())
            AppTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.mobile_entitlement_activation_token_label),
            )
            error?.let { AppText(stringResource(R.string.mobile_entitlement_error, it)) }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                AppSecondaryButton(
                    text = stringResource(R.string.mobile_entitlement_refresh),
                    onClick = { run(MobileEntitlementBusyAction.REFRESH) { MobileEntitlementCoordinator.refresh(context, force = true) } },
                    enabled = busyAction == null,
                )
                AppPrimaryButton(
                    text = stringResource(R.string.mobile_entitlement_activation_token_confirm),
                    onClick = { run(MobileEntitlementBusyAction.TOKEN) { MobileEntitlementCoordinator.activateByToken(context, code) } },
                    enabled = busyAction == null,
                )
            }
        }
    }
    val title = stringResource(R.string.mobile_entitlement_title)
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> PageScaffoldMiuix(title = title, onBack = onBack, content = body)
        UiKitStyle.Expressive -> PageScaffoldExpressive(title = title, onBack = onBack, content = body)
    }
}
