/*
 * Exposes the repository's senders as a StateFlow, with each sender passed through lenient
 * sanitizing before the UI sees it.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.sanitizeSenderLenient
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class ScheduledReminderViewModel(
    configRepository: AppConfigRepository
) : ViewModel() {

    /**
     * Starts as an empty list, and every emission re-sanitizes the whole list. Upstream collection
     * stops 5000 ms after the last subscriber leaves, so a gap of under five seconds between
     * subscribers keeps it running.
     */
    val senderList: StateFlow<List<Sender>> = configRepository.allSendersFlow
        .map { senders -> senders.map { SenderSettingSanitizer.sanitizeSenderLenient(it) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
}
