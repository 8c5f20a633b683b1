/*
 * Holds the state and actions behind the sender screens: the sender list, single-sender reads and
 * test sends, and writes for deletion, status, priorities and a sender's own filter rules. Each
 * write is launched in viewModelScope and returns at once, so callers get no result back. Single
 * senders read or tested through here pass through sanitizeSenderLenient first. The last saved
 * status is published as a StateFlow whose mutable side is internal, so code in this module can
 * set it.
 */
package io.github.dalbetor.relay.ui.sender

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.app.sender.SenderTestService
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.relay.sender.SenderRuntimeInstaller
import io.github.dalbetor.relay.sender.SenderSettingDrafts
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.SenderValidationResult
import io.github.dalbetor.relay.sender.fromSenderWithDefaults
import io.github.dalbetor.relay.sender.sanitizeSenderLenient
import io.github.dalbetor.relay.ui.sender.saveSenderForwardFilterRule as saveSenderForwardFilterRuleNow
import io.github.dalbetor.relay.ui.sender.toggleSenderStatus as toggleSenderStatusNow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The sender list and one sender's settings and forward filters. Writes run in viewModelScope;
 * the suspend bodies live in the SenderViewModel* files beside this one.
 */
class SenderViewModel(
    application: Application,
    internal val configRepository: AppConfigRepository,
    internal val settingsRepository: SettingsPreferencesRepository,
    private val senderTestService: SenderTestService,
) : AndroidViewModel(application) {

    /**
     * WhileSubscribed(5000) keeps the repository flow collected for five seconds after the last
     * collector leaves, so a quick rotation reuses it; until the first emission the list is empty.
     */
    val senderList: StateFlow<List<Sender>> = SenderSanitizingFlow(configRepository.allSendersFlow)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The status of the last sender saved, or null when none was saved since the last clear. */
    internal val _lastSavedStatus = MutableStateFlow<Int?>(null)
    val lastSavedStatus: StateFlow<Int?> = _lastSavedStatus.asStateFlow()

    /**
     * Resetting to null lets a later save with the same status show up again, since a StateFlow
     * does not emit a value equal to its current one.
     */
    fun clearLastSavedStatus() {
        _lastSavedStatus.value = null
    }

    /**
     * Null when the repository has no sender with this id.
     */
    suspend fun getSender(id: Long): Sender? =
        configRepository.getSender(id)?.let { SenderSettingSanitizer.sanitizeSenderLenient(it) }

    /** Sends a test message through the sender as the form holds it, outside the rules. */
    suspend fun testSender(sender: Sender, msgInfo: MsgInfo): SenderDispatchResult =
        senderTestService.send(SenderSettingSanitizer.sanitizeSenderLenient(sender), msgInfo)

    /**
     * The checkpoint runs only after the delete returns, in the same coroutine; if the delete
     * throws, no checkpoint follows.
     */
    fun deleteSender(sender: Sender) {
        viewModelScope.launch {
            configRepository.deleteSender(sender.id)
            configRepository.checkpoint()
        }
    }

    fun toggleSenderStatus(sender: Sender, enabled: Boolean) {
        // Calls the imported extension through its alias; an unaliased call here would resolve to
        // this member and call itself.
        viewModelScope.launch { toggleSenderStatusNow(sender, enabled) }
    }

    fun updateSenderPriorities(priorities: Map<Long, Int>) {
        viewModelScope.launch {
            configRepository.updateSenderPriorities(priorities)
            configRepository.checkpoint()
        }
    }

    /** Refuses a sender whose settings lack a required field, e.g. a webhook without URL. */
    fun validateSenderForEnable(sender: Sender): SenderValidationResult {
        val missing = SenderSettingDrafts.fromSenderWithDefaults(sender).missingRequiredFields()
        if (missing.isEmpty()) return SenderValidationResult(true)
        // Webhook senders get one localized message; other types list the missing fields joined by
        // joinToString's default separator, so two missing fields a and b read as "a, b".
        val message = if (sender.type == SenderRuntimeInstaller.TYPE_WEBHOOK) {
            getApplication<Application>().getString(R.string.forward_validation_webhook_required)
        } else {
            missing.joinToString()
        }
        return SenderValidationResult(false, message)
    }

    /** The sender's own filter rules for one message type (path). */
    fun senderForwardRulesFlow(senderId: Long, msgType: String): Flow<List<ForwardFilterRule>> =
        configRepository.observeForwardFilterRules(msgType, SENDER_SCOPE, null, senderId)

    /** Empty while the sender has no filter rules, so the screen shows its default text. */
    fun senderForwardFilterSummaryFlow(senderId: Long): Flow<String> =
        configRepository.allForwardFilterRulesFlow.map { rules ->
            val own = rules.filter { it.scopeType == SENDER_SCOPE && it.senderId == senderId }
            // Only rules with the sender scope and this sender's id count, and enabled is stored
            // as an int where 1 means on; three such rules with two enabled fill the format with 2
            // and 3.
            if (own.isEmpty()) {
                ""
            } else {
                getApplication<Application>().getString(
                    R.string.sender_filter_summary_format, own.count { it.enabled == 1 }, own.size,
                )
            }
        }

    fun saveSenderForwardFilterRule(
        senderId: Long,
        path: String,
        id: Long,
        policy: String,
        matchMode: String,
        pattern: String,
        enabled: Boolean,
    ) {
        viewModelScope.launch {
            // The helper takes the rule id first and the sender id third, a different order from
            // this method's parameters.
            saveSenderForwardFilterRuleNow(id, path, senderId, policy, matchMode, pattern, enabled)
        }
    }

    /**
     * Neither this nor the delete below calls checkpoint, unlike the sender delete and the
     * priority write.
     */
    fun setForwardFilterRuleEnabled(id: Long, enabled: Boolean) {
        viewModelScope.launch { configRepository.setForwardFilterRuleEnabled(id, enabled) }
    }

    fun deleteForwardFilterRule(id: Long) {
        viewModelScope.launch { configRepository.deleteForwardFilterRule(id) }
    }

    private companion object {
        /**
         * Used both by the rule query and by the summary filter, so the two see the same scope.
         */
        const val SENDER_SCOPE = "sender"
    }
}
