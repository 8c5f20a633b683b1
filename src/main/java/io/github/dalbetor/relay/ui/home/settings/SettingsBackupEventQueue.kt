/*
 * Keeps a list of pending backup events, each tagged with an increasing id and exposed as a
 * StateFlow until a consumer acknowledges that id. Import-dialog confirmations are deduplicated by
 * uri, while other events are always appended.
 */
package io.github.dalbetor.relay.ui.home.settings

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class SettingsBackupEventQueue {
    private val nextId = AtomicLong(0L)
    private val _events = MutableStateFlow<List<PendingSettingsBackupEvent>>(emptyList())
    val events: StateFlow<List<PendingSettingsBackupEvent>> = _events.asStateFlow()

    fun emit(event: SettingsBackupEvent): Boolean {
        if (event is SettingsBackupEvent.ImportDialogConfirm) {
            return emitUniqueImportDialog(event)
        }
        // The update retries atomically under contention, and ids start at 1 because the counter
        // begins at 0.
        _events.update { it + PendingSettingsBackupEvent(nextId.incrementAndGet(), event) }
        return true
    }

    fun acknowledge(id: Long) {
        _events.update { queue -> queue.filterNot { it.id == id } }
    }

    /**
     * Compare-and-set loop that rereads the list and retries if another emitter changed it,
     * returning false when the same uri is already pending.
     */
    private fun emitUniqueImportDialog(event: SettingsBackupEvent.ImportDialogConfirm): Boolean {
        while (true) {
            val current = _events.value
            if (current.any { pending ->
                    pending.event is SettingsBackupEvent.ImportDialogConfirm &&
                        pending.event.uri == event.uri
                }
            ) {
                return false
            }
            val next = current + PendingSettingsBackupEvent(nextId.incrementAndGet(), event)
            if (_events.compareAndSet(current, next)) {
                return true
            }
        }
    }
}
