/*
 * Holds the stored rules, notify route rules and senders as StateFlows for the rule screens, and
 * writes rule changes back through AppConfigRepository. Each list starts empty and stays collected
 * for five seconds after the last collector leaves.
 */
package io.github.dalbetor.relay.ui.rule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The rule list: the forwarding rules and the app/sender route rules, as stored.
 */
class RuleViewModel(
    application: Application,
    private val configRepository: AppConfigRepository,
) : AndroidViewModel(application) {

    val ruleList: StateFlow<List<Rule>> = configRepository.allRulesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    val notifyRouteRuleList: StateFlow<List<NotifyRouteRuleData>> = configRepository.allNotifyRouteRulesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The senders a rule can route to. */
    val senderList: StateFlow<List<Sender>> = configRepository.allSendersFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** Saves the rule, then calls onSaved; checkpointed so the hook process reads it. */
    fun saveRule(rule: Rule, onSaved: () -> Unit = {}) {
        // The steps run in order inside one coroutine: onSaved is reached only after both the save
        // and the checkpoint have returned, and not if either throws.
        viewModelScope.launch {
            configRepository.saveRule(rule)
            configRepository.checkpoint()
            onSaved()
        }
    }

    fun deleteRule(id: Long) {
        // Deleting is checkpointed the same way but reports nothing back.
        viewModelScope.launch {
            configRepository.deleteRule(id)
            configRepository.checkpoint()
        }
    }
}
