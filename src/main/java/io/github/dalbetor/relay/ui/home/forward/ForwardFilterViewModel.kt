/*
 * Backs the forward filter screens. Rule edits go to AppConfigRepository from fire-and-forget
 * coroutines, and the stored rules come back through forwardFilterRules, so the UI sees a change
 * only when the repository flow re-emits. Choosing an app through setPackageName updates
 * appUiState. That both starts the label lookup and, through flatMapLatest, switches
 * channelHistory to the chosen package's log stream.
 */
package io.github.dalbetor.relay.ui.home.forward

import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The global and per-app forward filters: the stored rules, the app being filtered with its label,
 * and that app's recent notifications as channel history.
 */
class ForwardFilterViewModel(
    application: Application,
    private val configRepository: AppConfigRepository,
    private val recordRepository: MessageRecordRepository,
) : AndroidViewModel(application) {

    private val _appUiState = MutableStateFlow(AppForwardFilterUiState())
    val appUiState: StateFlow<AppForwardFilterUiState> = _appUiState.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the upstream collection alive for five seconds after the last
     * collector leaves, so a brief gap such as a configuration change doesn't restart it. Until
     * the first emission, the value is an empty list.
     */
    val forwardFilterRules: StateFlow<List<ForwardFilterRule>> = configRepository.allForwardFilterRulesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** The chosen app's newest notifications; empty while no app is chosen. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val channelHistory: StateFlow<List<ReadRecordData>> = _appUiState
        .flatMapLatest { state ->
            if (state.packageName.isBlank()) {
                // A blank package name, including the initial state, yields an empty history.
                flowOf(emptyList())
            } else {
                // flatMapLatest cancels the previous stream whenever the state changes, so the
                // history never mixes two apps.
                recordRepository.observeAppNotifyLogs(state.packageName, CHANNEL_HISTORY_LIMIT)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /** Chooses the app to filter and looks up its label; an unknown package keeps its name as label. */
    fun setPackageName(packageName: String) {
        // Choosing the current package again is ignored, which keeps an ongoing lookup and any
        // loaded label.
        if (packageName == _appUiState.value.packageName) return
        // The state is replaced at once: both leading fields are filled with the package name and
        // isResolvingLabel is set.
        _appUiState.value = AppForwardFilterUiState(packageName, packageName, isResolvingLabel = true)
        viewModelScope.launch {
            // The package manager lookup runs on the IO dispatcher; an unknown package falls back
            // to its name.
            val label = withContext(Dispatchers.IO) {
                val pm = getApplication<Application>().packageManager
                try {
                    pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString()
                } catch (_: PackageManager.NameNotFoundException) {
                    packageName
                }
            }
            // The result applies only if the chosen package is still the same. After choosing A
            // and then B, a late result for A is dropped and B's state is kept.
            _appUiState.update { state ->
                if (state.packageName == packageName) state.copy(appLabel = label, isResolvingLabel = false) else state
            }
        }
    }

    /** An id of zero or below inserts a new rule; scope key and pattern are trimmed. */
    fun saveForwardFilterRule(rule: ForwardFilterRule) {
        viewModelScope.launch {
            // Every save, enable toggles included, stamps updateTime with the current time.
            val normalized = rule.copy(
                scopeKey = rule.scopeKey.trim(),
                pattern = rule.pattern.trim(),
                updateTime = System.currentTimeMillis(),
            )
            // Any id of 0 or below is written as 0 on insert; for example, a draft with id -1 is
            // inserted with id 0.
            if (normalized.id <= 0L) {
                configRepository.insertForwardFilterRule(normalized.copy(id = 0))
            } else {
                configRepository.updateForwardFilterRule(normalized)
            }
        }
    }

    fun setForwardFilterRuleEnabled(rule: ForwardFilterRule, enabled: Boolean) {
        // Stored as 1 or 0. Going through the save path means the rule is also trimmed and
        // re-stamped, and a rule with an id of 0 or below would be inserted as a new rule.
        saveForwardFilterRule(rule.copy(enabled = if (enabled) 1 else 0))
    }

    fun deleteForwardFilterRule(id: Long) {
        // Runs in viewModelScope, so the delete, like the saves, is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { configRepository.deleteForwardFilterRule(id) }
    }

    private companion object {
        /**
         * The maximum number of log entries requested for channelHistory.
         */
        const val CHANNEL_HISTORY_LIMIT = 20
    }
}
