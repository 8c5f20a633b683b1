/*
 * Shows the settings form for one sender and picks the form by a numeric kind. An existing
 * sender's name, type and active schedule are first loaded from the view model, while id 0 starts
 * from empty values, and a spinner shows until loading ends. The chosen form then receives
 * notify-scope, forward-filter and active-schedule entries through composition locals, plus a
 * shared exit callback that reports whether a new sender was left unsaved. For a saved sender,
 * tapping the filter entry opens a forward filter dialog over the form.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.dalbetor.relay.contract.model.SenderActiveSchedule
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.sender.forms.BarkConfigForm
import io.github.dalbetor.relay.ui.sender.forms.DingtalkConfigForm
import io.github.dalbetor.relay.ui.sender.forms.DingtalkInnerConfigForm
import io.github.dalbetor.relay.ui.sender.forms.EmailConfigForm
import io.github.dalbetor.relay.ui.sender.forms.FeishuAppConfigForm
import io.github.dalbetor.relay.ui.sender.forms.FeishuConfigForm
import io.github.dalbetor.relay.ui.sender.forms.GotifyConfigForm
import io.github.dalbetor.relay.ui.sender.forms.LocalSenderActiveScheduleEntry
import io.github.dalbetor.relay.ui.sender.forms.LocalSenderForwardFilterEntry
import io.github.dalbetor.relay.ui.sender.forms.LocalSenderNotifyScopeEntry
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigForm
import io.github.dalbetor.relay.ui.sender.forms.NtfyConfigForm
import io.github.dalbetor.relay.ui.sender.forms.PushdeerConfigForm
import io.github.dalbetor.relay.ui.sender.forms.PushplusConfigForm
import io.github.dalbetor.relay.ui.sender.forms.SenderActiveScheduleEntry
import io.github.dalbetor.relay.ui.sender.forms.SenderForwardFilterEntry
import io.github.dalbetor.relay.ui.sender.forms.SenderNotifyScopeEntry
import io.github.dalbetor.relay.ui.sender.forms.ServerchanConfigForm
import io.github.dalbetor.relay.ui.sender.forms.SmsConfigForm
import io.github.dalbetor.relay.ui.sender.forms.SocketConfigForm
import io.github.dalbetor.relay.ui.sender.forms.TelegramConfigForm
import io.github.dalbetor.relay.ui.sender.forms.UrlSchemeConfigForm
import io.github.dalbetor.relay.ui.sender.forms.WebhookConfigForm
import io.github.dalbetor.relay.ui.sender.forms.WeworkAgentConfigForm
import io.github.dalbetor.relay.ui.sender.forms.WeworkRobotConfigForm
import io.github.dalbetor.relay.ui.sender.forms.YunhuConfigForm
import io.github.dalbetor.uikit.surface.AppTextButton
import io.github.dalbetor.uikit.surface.AppCircularProgressIndicator
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import kotlinx.coroutines.flow.flowOf

/**
 * Only a saved sender (id above 0) gets the filter flow, the notify-scope entry, the filter entry
 * and the filter dialog. A new sender (id 0) gets none of these, and its form still receives the
 * schedule entry and exit callback.
 */
@Composable
fun SenderConfigScreen(
    senderId: Long,
    kind: Int,
    onSaveStatus: (Boolean) -> Unit,
    onNotifyScopeChange: (Long) -> Unit = {},
    onSenderIdChange: (Long) -> Unit = {},
    viewModel: SenderViewModel = viewModel()
) {
    val context = LocalContext.current
    // Seeded from kind only on the first composition, so a later kind argument is ignored. A
    // loaded sender's stored type replaces it.
    var type by remember { mutableStateOf(kind) }
    var senderName by remember { mutableStateOf("") }
    var activeSchedule by remember { mutableStateOf(SenderActiveSchedule()) }
    var showFilterDialog by remember { mutableStateOf(false) }
    var isLoaded by remember { mutableStateOf(false) }

    // Keyed on senderId, so it runs again when the id changes. Clearing the saved status first
    // stops a status left from an earlier save from making onFormExit treat a new sender as saved.
    LaunchedEffect(senderId) {
        viewModel.clearLastSavedStatus()
        // A new sender starts from empty values
        if (senderId == 0L) {
            senderName = ""
            activeSchedule = SenderActiveSchedule()
            isLoaded = true
            return@LaunchedEffect
        }
        // If no sender comes back, name, schedule and type keep their current values (type stays
        // as kind), but loading still ends so the form appears.
        val sender = viewModel.getSender(senderId)
        if (sender != null) {
            senderName = sender.name
            type = sender.type
            activeSchedule = sender.activeSchedule
        }
        isLoaded = true
    }

    val lastSavedStatus by viewModel.lastSavedStatus.collectAsState()

    // Remembered per senderId so the flow is built once per id instead of on every recomposition.
    // A new sender gets flowOf(""), which matches the initial value.
    val filterSummary by remember(senderId) {
        if (senderId > 0L) viewModel.senderForwardFilterSummaryFlow(senderId)
        else flowOf("")
    }.collectAsState(initial = "")

    // Provided as null for a new sender, since notification rules hang off a stored sender id.
    val notifyScopeEntry = remember(senderId, onNotifyScopeChange) {
        if (senderId > 0L) {
            SenderNotifyScopeEntry(
                senderId,
                context.getString(R.string.subtitle_notification_rules),
                onNotifyScopeChange
            )
        } else {
            null
        }
    }

    // Rebuilt whenever the summary changes. A blank summary, for example the initial "" before the
    // flow emits, shows the default summary string instead. Tapping the entry only raises the
    // dialog flag.
    val forwardFilterEntry = remember(senderId, filterSummary) {
        if (senderId > 0L) {
            val summary = filterSummary.ifBlank { context.getString(R.string.sender_filter_summary_default) }
            SenderForwardFilterEntry(senderId, summary) { showFilterDialog = true }
        } else {
            null
        }
    }

    // Reports whether a new sender was left without ever being saved
    val onFormExit: () -> Unit = {
        val leftUnsaved = senderId == 0L && lastSavedStatus == null
        viewModel.clearLastSavedStatus()
        onSaveStatus(leftUnsaved)
    }

    // Returning here skips the form, the locals and the dialog, so no form ever sees the values
    // from before loading.
    if (!isLoaded) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            AppCircularProgressIndicator()
        }
        return
    }

    // The schedule entry is recreated on each recomposition with the current schedule. Its
    // callback writes edits back into local state, which is not saved by this screen itself.
    CompositionLocalProvider(
        LocalSenderNotifyScopeEntry provides notifyScopeEntry,
        LocalSenderForwardFilterEntry provides forwardFilterEntry,
        LocalSenderActiveScheduleEntry provides SenderActiveScheduleEntry(activeSchedule) { activeSchedule = it }
    ) {
        // Codes 0 to 19 each pick one form, and any other value, for example 25 or -1, falls back
        // to the Dingtalk form.
        when (type) {
            0 -> DingtalkConfigForm(senderId, onFormExit, viewModel)
            1 -> EmailConfigForm(senderId, onFormExit, viewModel)
            2 -> BarkConfigForm(senderId, onFormExit, viewModel)
            3 -> WebhookConfigForm(senderId, onFormExit, viewModel)
            4 -> WeworkRobotConfigForm(senderId, onFormExit, viewModel)
            5 -> WeworkAgentConfigForm(senderId, onFormExit, viewModel)
            6 -> ServerchanConfigForm(senderId, onFormExit, viewModel)
            7 -> TelegramConfigForm(senderId, onFormExit, viewModel)
            8 -> SmsConfigForm(senderId, onFormExit, viewModel)
            9 -> FeishuConfigForm(senderId, onFormExit, viewModel)
            10 -> PushplusConfigForm(senderId, onFormExit, viewModel)
            11 -> GotifyConfigForm(senderId, onFormExit, viewModel)
            12 -> DingtalkInnerConfigForm(senderId, onFormExit, viewModel)
            13 -> FeishuAppConfigForm(senderId, onFormExit, viewModel)
            14 -> UrlSchemeConfigForm(senderId, onFormExit, viewModel)
            15 -> SocketConfigForm(senderId, onFormExit, viewModel)
            16 -> NtfyConfigForm(senderId, onFormExit, viewModel)
            17 -> YunhuConfigForm(senderId, onFormExit, viewModel)
            18 -> PushdeerConfigForm(senderId, onFormExit, viewModel)
            19 -> MatrixConfigForm(senderId, onFormExit, viewModel)
            else -> DingtalkConfigForm(senderId, onFormExit, viewModel)
        }
    }

    // Placed after the form so it is composed over it. Dismissing resets the flag, and the id
    // check keeps a new sender from ever showing it.
    if (showFilterDialog && senderId > 0L) {
        SenderForwardFilterDialog(
            senderId,
            senderName,
            { showFilterDialog = false },
            viewModel
        )
    }
}

/**
 * Shows a fixed title, a summary and a back button in a padded column, with no state of its own.
 * Leaving goes entirely through onBack.
 */
@Composable
private fun SmsChannelDisabledScreen(
    onBack: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp)
    ) {
        AppText(
            text = stringResource(R.string.sender_channel_disabled_title),
            role = AppTextRole.Subtitle
        )
        AppText(
            text = stringResource(R.string.sender_channel_disabled_summary),
            role = AppTextRole.Body,
            modifier = Modifier.padding(top = 8.dp)
        )
        Box(
            modifier = Modifier.padding(top = 16.dp)
        ) {
            // The surrounding Box only adds top spacing between the summary text and the button.
            AppTextButton(
                text = stringResource(R.string.action_back),
                onClick = onBack
            )
        }
    }
}
