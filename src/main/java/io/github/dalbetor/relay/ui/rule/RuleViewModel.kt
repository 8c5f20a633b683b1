package io.github.dalbetor.relay.ui.rule

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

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
}
