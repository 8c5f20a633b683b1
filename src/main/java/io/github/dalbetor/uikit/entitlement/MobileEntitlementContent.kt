/*
 * Renders the licence page in either UI style and drives it through two coroutine helpers in the
 * composition's scope. run performs one coordinator call at a time, marks it in busyAction, and
 * stores either the result or a readable error. poll keeps a single loop that asks the server
 * about a challenge every three seconds until the challenge is approved, expires or polling fails.
 * Opening the page refreshes the state and resumes a stored pending challenge; approval or expiry
 * clears it. copyText and openEntitlementPage handle copying and links, falling back to copying
 * when no app opens a link.
 */
package io.github.dalbetor.uikit.entitlement

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalbetor.mobile.entitlement.MobileEntitlementActivationState
import com.dalbetor.mobile.entitlement.MobileEntitlementActivationStatus
import com.dalbetor.mobile.entitlement.MobileEntitlementChallenge
import com.dalbetor.mobile.entitlement.MobileEntitlementCoordinator
import com.dalbetor.mobile.entitlement.MobileEntitlementStore
import io.github.dalbetor.uikit.R
import io.github.dalbetor.uikit.foundation.AppLinearLoadingIndicator
import io.github.dalbetor.uikit.surface.AppAlertDialog
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppPrimaryButton
import io.github.dalbetor.uikit.surface.AppSecondaryButton
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.surface.AppTextField
import io.github.dalbetor.uikit.surface.PageScaffoldExpressive
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The wait between two polls while the server answers PENDING or CLAIMED; three such answers in a
 * row mean about 9 s of waiting.
 */
private const val POLL_INTERVAL_MS = 3_000L

/**
 * The licence page: the device id, the current state and its details, a refresh, getting an
 * activation code through a QQ or Telegram challenge (polled until the server decides; a pending
 * one is resumed when the page opens), and activation by code at the configured origin. One action
 * runs at a time; a failure shows the reason the coordinator throws.
 */
@Composable
fun MobileEntitlementContent(onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Starts from the cached evaluation, so the page shows the last known state before the first
    // refresh returns.
    var evaluation by remember { mutableStateOf(MobileEntitlementCoordinator.readCachedEvaluation()) }
    // Non-null while an action runs; this disables the buttons, shows the loading bar and makes
    // run refuse a second action.
    var busyAction by remember { mutableStateOf<MobileEntitlementBusyAction?>(null) }
    // Cleared at the start of each action and set only when that action fails.
    var error by remember { mutableStateOf<String?>(null) }
    // The activation code as typed; it is passed to activateByToken unchanged.
    var code by remember { mutableStateOf("") }
    // The challenge whose instructions show (QQ in a dialog, Telegram on the page) and what its polling says.
    var qqChallenge by remember { mutableStateOf<MobileEntitlementChallenge?>(null) }
    // When set, the page shows the bot link and copy buttons for this challenge.
    var telegramChallenge by remember { mutableStateOf<MobileEntitlementChallenge?>(null) }
    // Polling status text: pending, expired or a poll failure. Null hides it.
    var pollNote by remember { mutableStateOf<String?>(null) }
    // The single running poll loop; poll cancels it before starting a new one.
    var pollJob by remember { mutableStateOf<Job?>(null) }
    // These strings are resolved here because the coroutine callbacks below cannot call
    // stringResource.
    val invalidCode = stringResource(R.string.mobile_entitlement_activation_token_invalid)
    val pending = stringResource(R.string.mobile_entitlement_pending)
    val expired = stringResource(R.string.mobile_entitlement_challenge_expired)
    val linkCopied = stringResource(R.string.mobile_entitlement_link_copied)
    val jumpFailed = stringResource(R.string.mobile_entitlement_jump_failed_copied)
    // Before activation the server knows this device by its key's thumbprint.
    val deviceId = remember(evaluation) { MobileEntitlementStore.read(context).let { it.deviceId ?: it.keyThumbprint } }

    // Runs block in the scope and passes its value to onSuccess. A failure whose message is
    // "invalid_token" shows the localized invalid-code text; any other failure shows its message,
    // or its class's simple name when the message is null.
    fun <T> run(action: MobileEntitlementBusyAction, block: suspend () -> T, onSuccess: (T) -> Unit) {
        // A second request while one runs is dropped. This also covers the refresh started on
        // opening, which the enabled flags alone would not block.
        if (busyAction != null) return
        busyAction = action
        error = null
        scope.launch {
            runCatching { block() }
                .onSuccess(onSuccess)
                .onFailure { failure ->
                    error = if (failure.message == "invalid_token") invalidCode else failure.message ?: failure::class.java.simpleName
                }
            // Reset inside the coroutine after success or failure, so the buttons stay disabled
            // until the call has really ended.
            busyAction = null
        }
    }

    // Polls the QQ or the Telegram endpoint depending on telegram. The loop ends on approval, on
    // expiry, on the first failed poll (showing its reason), or when the composition's scope is
    // cancelled.
    fun poll(challengeId: String, telegram: Boolean) {
        // Shows the pending note at once, before the first answer arrives.
        pollNote = pending
        // Cancelling first makes a new challenge replace the old loop instead of running beside
        // it.
        pollJob?.cancel()
        pollJob = scope.launch {
            while (true) {
                val state: MobileEntitlementActivationState = runCatching {
                    if (telegram) {
                        MobileEntitlementCoordinator.pollTelegramChallenge(context, challengeId)
                    } else {
                        MobileEntitlementCoordinator.pollChallenge(context, challengeId)
                    }
                }.getOrElse { failure ->
                    pollNote = context.getString(R.string.mobile_entitlement_poll_failed, failure.message ?: failure::class.java.simpleName)
                    return@launch
                }
                when (state.status) {
                    // PENDING and CLAIMED both mean the server has not decided yet, so the loop
                    // waits and asks again.
                    MobileEntitlementActivationStatus.PENDING, MobileEntitlementActivationStatus.CLAIMED -> delay(POLL_INTERVAL_MS)
                    MobileEntitlementActivationStatus.APPROVED -> {
                        // The evaluation is replaced only when the approved state carries one;
                        // otherwise the previous one stays.
                        state.evaluation?.let { evaluation = it }
                        // Clearing the stored challenge keeps the next page opening from resuming
                        // it.
                        MobileEntitlementCoordinator.clearPendingChallenge(context)
                        qqChallenge = null
                        telegramChallenge = null
                        pollNote = null
                        return@launch
                    }
                    // Same cleanup as approval, but the expired note stays visible.
                    MobileEntitlementActivationStatus.EXPIRED -> {
                        MobileEntitlementCoordinator.clearPendingChallenge(context)
                        qqChallenge = null
                        telegramChallenge = null
                        pollNote = expired
                        return@launch
                    }
                }
            }
        }
    }

    // Runs once when the page enters composition. run launches and returns immediately, so the
    // refresh and the resumed poll run side by side.
    LaunchedEffect(Unit) {
        run(MobileEntitlementBusyAction.REFRESH, { MobileEntitlementCoordinator.refresh(context) }) { evaluation = it }
        // A resumed challenge is polled with telegram = false, and no dialog or link is shown for
        // it; only the poll note appears, below the challenge buttons.
        MobileEntitlementCoordinator.readPendingChallenge(context)?.let { poll(it, telegram = false) }
    }

    // The dialog shows while qqChallenge is set. Dismissing it only hides the dialog: polling goes
    // on, and its note then appears on the page.
    qqChallenge?.let { challenge ->
        AppAlertDialog(
            onDismissRequest = { qqChallenge = null },
            confirmButton = { AppTextButton(stringResource(R.string.mobile_entitlement_qq_dismiss), onClick = { qqChallenge = null }) },
            title = { AppText(stringResource(R.string.mobile_entitlement_qq_title)) },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Without a group id the dialog explains that the entry is missing.
                    AppText(
                        challenge.qqGroupId?.let { stringResource(R.string.mobile_entitlement_qq_instructions, it) }
                            ?: stringResource(R.string.mobile_entitlement_qq_entry_missing),
                    )
                    ComposableSingletonsMobileEntitlementContent.joinChannelText(this)
                    // The code row appears only when the challenge carries an activation code.
                    // Copying it shows no toast, because the message is null.
                    challenge.activationCode?.let { activationCode ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            AppText(stringResource(R.string.mobile_entitlement_qq_code_label) + ": " + activationCode)
                            AppIconButton(onClick = { copyText(context, activationCode, null) }) {
                                ComposableSingletonsMobileEntitlementContent.paddedCopyIcon()
                            }
                        }
                    }
                    // While the dialog is open the poll note shows here rather than on the page.
                    pollNote?.let { AppText(it) }
                }
            },
        )
    }

    // Takes its padding and modifier from whichever scaffold hosts it, so both styles share one
    // body.
    val body: @Composable (PaddingValues, Modifier) -> Unit = { innerPadding, contentModifier ->
        Column(
            modifier = contentModifier.verticalScroll(rememberScrollState()).padding(innerPadding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // No evaluation counts as not allowed, so the status reads paused.
            val allowed = evaluation?.automationAllowed == true
            val allowedText = stringResource(if (allowed) R.string.mobile_entitlement_allowed else R.string.mobile_entitlement_paused)
            AppText(stringResource(R.string.mobile_entitlement_status, allowedText))
            // The device id row is hidden when the store has neither a device id nor a key
            // thumbprint.
            deviceId?.let { id ->
                val copied = stringResource(R.string.mobile_entitlement_copied)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    AppText(stringResource(R.string.mobile_entitlement_device_id, id), Modifier.weight(1f))
                    AppIconButton(onClick = { copyText(context, id, copied) }) {
                        ComposableSingletonsMobileEntitlementContent.copyIcon()
                    }
                }
            }
            // Claim times are epoch seconds and are shown through formatSeconds.
            evaluation?.claims?.let { claims ->
                AppText(stringResource(R.string.mobile_entitlement_issued_at, formatSeconds(claims.issuedAt)))
                AppText(stringResource(R.string.mobile_entitlement_expires, formatSeconds(claims.expiresAt)))
                if (evaluation?.renewDue == true) AppText(stringResource(R.string.mobile_entitlement_renew_due))
                AppText(stringResource(R.string.mobile_entitlement_automation, allowedText))
            }
            // The bar shows for every action started through run, including the refresh on
            // opening; it does not show for polling.
            if (busyAction != null) AppLinearLoadingIndicator(Modifier.fillMaxWidth())
            error?.let { AppText(stringResource(R.string.mobile_entitlement_error, it)) }

            AppText(stringResource(R.string.mobile_entitlement_get_activation_code))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A created QQ challenge opens the dialog and starts polling its id.
                AppSecondaryButton(
                    text = stringResource(R.string.mobile_entitlement_activate_qq),
                    onClick = {
                        run(MobileEntitlementBusyAction.CODE, { MobileEntitlementCoordinator.createQQChallenge(context) }) {
                            qqChallenge = it
                            poll(it.id, telegram = false)
                        }
                    },
                    enabled = busyAction == null,
                )
                // A created Telegram challenge shows its instructions on the page and polls
                // through the Telegram endpoint.
                AppSecondaryButton(
                    text = stringResource(R.string.mobile_entitlement_activate_telegram),
                    onClick = {
                        run(MobileEntitlementBusyAction.TELEGRAM, { MobileEntitlementCoordinator.createTelegramChallenge(context) }) {
                            telegramChallenge = it
                            poll(it.id, telegram = true)
                        }
                    },
                    enabled = busyAction == null,
                )
            }
            telegramChallenge?.let { challenge ->
                AppText(stringResource(R.string.mobile_entitlement_telegram_required))
                // Without a bot URL only the requirement text shows.
                challenge.botUrl?.let { url ->
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Opens the bot link; when no app can open it, the link is copied and
                        // jumpFailed is toasted.
                        AppPrimaryButton(
                            text = stringResource(R.string.mobile_entitlement_open_telegram),
                            onClick = { openEntitlementPage(context, url, jumpFailed) },
                        )
                        AppSecondaryButton(
                            text = stringResource(R.string.mobile_entitlement_copy_link),
                            onClick = { copyText(context, url, linkCopied) },
                        )
                    }
                }
            }
            // Skipped while the QQ dialog is open, so the note never shows twice.
            if (qqChallenge == null) pollNote?.let { AppText(it) }

            AppText(stringResource(R.string.mobile_entitlement_or), Modifier.align(Alignment.CenterHorizontally))
            AppTextField(
                value = code,
                onValueChange = { code = it },
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.mobile_entitlement_activation_token_label),
                placeholder = stringResource(R.string.mobile_entitlement_activation_token_hint),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                ComposableSingletonsMobileEntitlementContent.infoIcon()
                AppText(stringResource(R.string.mobile_entitlement_activation_token_get_hint))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Unlike the refresh on opening, this one passes force = true.
                AppSecondaryButton(
                    text = stringResource(R.string.mobile_entitlement_refresh),
                    onClick = { run(MobileEntitlementBusyAction.REFRESH, { MobileEntitlementCoordinator.refresh(context, force = true) }) { evaluation = it } },
                    enabled = busyAction == null,
                )
                // Sends the typed code; an "invalid_token" failure shows the localized
                // invalid-code message.
                AppPrimaryButton(
                    text = stringResource(R.string.mobile_entitlement_activation_token_confirm),
                    onClick = { run(MobileEntitlementBusyAction.TOKEN, { MobileEntitlementCoordinator.activateByToken(context, code) }) { evaluation = it } },
                    enabled = busyAction == null,
                )
            }
        }
    }
    val title = stringResource(R.string.mobile_entitlement_title)
    // Both styles receive the same title, back action and body.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> PageScaffoldMiuix(title = title, onBack = onBack, content = body)
        UiKitStyle.Expressive -> PageScaffoldExpressive(title = title, onBack = onBack, content = body)
    }
}

/**
 * Converts seconds to milliseconds (seconds × 1000) and formats the result with the default locale
 * and time zone.
 */
private fun formatSeconds(seconds: Long): String = DateFormat.getDateTimeInstance().format(Date(seconds * 1000L))

/** Puts text on the clipboard and, when given, toasts message. */
private fun copyText(context: Context, text: String, message: String?) {
    // Without a ClipboardManager nothing is copied, but the toast below still shows. The clip has
    // no label.
    context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText(null, text))
    message?.let { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }
}

/** Opens url; where nothing can, copies it and toasts copiedMessage. */
fun openEntitlementPage(context: Context, url: String, copiedMessage: String) {
    try {
        // NEW_TASK allows starting the page from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (_: ActivityNotFoundException) {
        // Only a missing handler leads to copying; the copied message tells the user to paste the
        // link themselves.
        copyText(context, url, copiedMessage)
    }
}
