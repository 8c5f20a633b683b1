/*
 * Exposes the message records to the records page and forwards deletes and their undo to
 * MessageRecordRepository. Reading is gated by a page-active flag that the screen must set through
 * setPageActive. Until that flag is set true, smsMsgList holds its initial empty list.
 */
package io.github.dalbetor.relay.ui.record

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The records page: the message records, newest first, read while the page is active.
 */
class CodeRecordViewModel(
    application: Application,
    private val recordRepository: MessageRecordRepository,
) : AndroidViewModel(application) {

    private val _pageActive = MutableStateFlow(false)

    /** Follows the records while the page is active; an inactive page keeps the last list. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val smsMsgList: StateFlow<List<SmsMsg>> = _pageActive
        .flatMapLatest { active -> if (active) recordRepository.allRecordsFlow else emptyFlow() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Each change cancels the repository subscription made for the previous value, because of
     * flatMapLatest; the emptyFlow used while inactive emits nothing.
     */
    fun setPageActive(active: Boolean) {
        _pageActive.value = active
    }

    /** Removes records; restoreSmsMsgList puts them back. */
    fun deleteSmsMsgList(list: List<SmsMsg>) {
        // Launched without waiting, so the caller is not told when the removal completes.
        viewModelScope.launch { recordRepository.removeRecords(list) }
    }

    /** Puts back records removed before (the undo of a delete). */
    fun restoreSmsMsgList(list: List<SmsMsg>) {
        viewModelScope.launch { recordRepository.insertRecords(list) }
    }
}
