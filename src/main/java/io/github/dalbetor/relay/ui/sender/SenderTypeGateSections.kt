/*
 * Shows two collapsible groups of switches, one for which message types senders take and one for
 * which types are forwarded, each backed by its own snapshot read from the settings repository. A
 * LaunchedEffect fills both nullable snapshot states, and a group stays out of the layout until
 * its snapshot is non-null. Flipping a switch builds an update that names only that one flag and
 * launches the matching gate action with the repository, the change and the group's state holder.
 * GateSection supplies the collapsible card, and GateSwitch turns a title, summary and flag into
 * one switch row.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateSnapshot
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateUpdate
import io.github.dalbetor.relay.contract.settings.MessageTypeGateSnapshot
import io.github.dalbetor.relay.contract.settings.MessageTypeGateUpdate
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.common.StateSwitchItem
import io.github.dalbetor.uikit.preference.SectionCard
import kotlinx.coroutines.launch

/**
 * The two collapsible switch groups above the sender list: which message types senders take and
 * which are forwarded at all. Each switch goes through its gate action.
 */
@Composable
internal fun SenderTypeGateSections(settingsRepository: SettingsPreferencesRepository) {
    val scope = rememberCoroutineScope()
    // Null means not loaded yet; the snapshots are held with remember rather than
    // rememberSaveable, so they are read again whenever this composable enters composition anew.
    val messageGates = remember { mutableStateOf<MessageTypeGateSnapshot?>(null) }
    val forwardGates = remember { mutableStateOf<ForwardTypeGateSnapshot?>(null) }
    // Keyed on the repository, so the reads run once per repository instance; they run one after
    // the other, so the message group can appear before the forward group.
    LaunchedEffect(settingsRepository) {
        messageGates.value = settingsRepository.getMessageTypeGates()
        forwardGates.value = settingsRepository.getForwardTypeGates()
    }
    // The let captures the snapshot, so every switch in this group reads its flag from the
    // snapshot current at this composition; each click starts a separate coroutine in the
    // composable's scope.
    messageGates.value?.let { gates ->
        val update = { change: MessageTypeGateUpdate ->
            scope.launch { UpdateMessageGateAction(settingsRepository, change, messageGates).invoke() }
        }
        GateSection(R.string.settings_group_message_types) {
            GateSwitch(R.string.pref_msg_type_sms_code_title, R.string.pref_msg_type_sms_code_summary, gates.smsCodeEnabled) { update(MessageTypeGateUpdate(smsCodeEnabled = it)) }
            GateSwitch(R.string.pref_msg_type_sms_plain_title, R.string.pref_msg_type_sms_plain_summary, gates.smsPlainEnabled) { update(MessageTypeGateUpdate(smsPlainEnabled = it)) }
            GateSwitch(R.string.pref_msg_type_app_notify_title, R.string.pref_msg_type_app_notify_summary, gates.appNotifyEnabled) { update(MessageTypeGateUpdate(appNotifyEnabled = it)) }
            GateSwitch(R.string.pref_msg_type_call_notify_title, R.string.pref_msg_type_call_notify_summary, gates.callNotifyEnabled) { update(MessageTypeGateUpdate(callNotifyEnabled = it)) }
        }
    }
    forwardGates.value?.let { gates ->
        val update = { change: ForwardTypeGateUpdate ->
            scope.launch { UpdateForwardGateAction(settingsRepository, change, forwardGates).invoke() }
        }
        GateSection(R.string.pref_forwarding_title) {
            GateSwitch(R.string.pref_forward_sms_code_title, R.string.pref_forward_sms_code_summary, gates.smsCodeEnabled) { update(ForwardTypeGateUpdate(smsCodeEnabled = it)) }
            GateSwitch(R.string.pref_forward_sms_plain_title, R.string.pref_forward_sms_plain_summary, gates.smsPlainEnabled) { update(ForwardTypeGateUpdate(smsPlainEnabled = it)) }
            GateSwitch(R.string.pref_forward_app_notify_title, R.string.pref_forward_app_notify_summary, gates.appNotifyEnabled) { update(ForwardTypeGateUpdate(appNotifyEnabled = it)) }
            GateSwitch(R.string.pref_forward_call_notify_title, R.string.pref_forward_call_notify_summary, gates.callNotifyEnabled) { update(ForwardTypeGateUpdate(callNotifyEnabled = it)) }
        }
    }
}

/** A card that shows only its title until tapped. */
@Composable
private fun GateSection(title: Int, content: @Composable () -> Unit) {
    // rememberSaveable keeps a card's expansion across configuration changes; every card starts
    // collapsed, and each header click flips the flag.
    val expanded: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
    SectionCard(stringResource(title), collapsible = true, expanded = expanded.value, onHeaderClick = { expanded.value = !expanded.value }) {
        content()
    }
}

@Composable
private fun GateSwitch(title: Int, summary: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    StateSwitchItem(stringResource(title), stringResource(summary), checked, onCheckedChange = onCheckedChange)
