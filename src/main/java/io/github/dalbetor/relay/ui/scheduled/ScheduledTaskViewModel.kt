/*
 * Exposes the stored scheduled tasks as a StateFlow with loading and error flags, and runs each
 * action as a coroutine in viewModelScope, so callbacks run on the main thread. Only the test SMS
 * moves to the IO dispatcher. Each action rethrows cancellation and turns any other exception into
 * localized text through errorText. Depending on the action, that text goes to errorMessage, to a
 * callback, or to both.
 */
package io.github.dalbetor.relay.ui.scheduled

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import io.github.dalbetor.relay.app.sender.SenderTestService
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ScheduledTask
import io.github.dalbetor.relay.engine.service.ScheduledTaskRepository
import io.github.dalbetor.relay.mobilefeature.scheduled.ScheduledTaskScheduler
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The scheduled SMS task list: the stored tasks, newest first, with loading and error state;
 * switching a task on or off, saving and deleting it go through the repository; the editor sends
 * a test SMS through the task's SIM.
 */
class ScheduledTaskViewModel(
    application: Application,
    private val repository: ScheduledTaskRepository,
    private val senderTestService: SenderTestService,
) : AndroidViewModel(application) {

    /**
     * Starts true and turns false on the task flow's first emission or failure, so it stays true
     * until something collects tasks.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    /**
     * Null means no error; load, toggle and delete failures set it, clearError resets it, and save
     * and test-send failures never touch it.
     */
    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    /**
     * WhileSubscribed(5000) keeps the repository flow collected for five seconds after the last
     * collector leaves, so a quick configuration change does not restart it; the empty list is the
     * value before the first emission.
     */
    val tasks: StateFlow<List<ScheduledTask>> = repository.allTasksFlow
        .onEach { _isLoading.value = false }
        .catch { error ->
            _isLoading.value = false
            _errorMessage.value = errorText(R.string.scheduled_task_error_load_failed, error)
            // A failed load shows as an empty list, with the error text alongside.
            emit(emptyList())
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    fun clearError() {
        _errorMessage.value = null
    }

    /** Flips the stored status (1 on, 0 off) of the task; a task no longer stored is left alone. */
    fun toggleTaskStatus(id: Long, onComplete: () -> Unit) {
        viewModelScope.launch {
            try {
                // A task that is no longer stored ends the coroutine quietly, without onComplete
                // and without an error.
                val task = repository.getTaskById(id) ?: return@launch
                // Any status other than 1 becomes 1: for example, 1 becomes 0, 0 becomes 1 and 2
                // becomes 1.
                repository.updateTask(task.copy(status = if (task.status == 1) 0 else 1))
                onComplete()
            } catch (cancel: CancellationException) {
                // Cancellation is rethrown so that clearing the view model is not reported as a
                // toggle failure; the same pattern repeats below.
                throw cancel
            } catch (error: Exception) {
                _errorMessage.value = errorText(R.string.scheduled_task_error_toggle_failed, error)
            }
        }
    }

    fun deleteTask(id: Long, onError: (String) -> Unit, onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                repository.deleteTask(id)
                onSuccess()
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (error: Exception) {
                // A delete failure is both stored for the screen and handed to the caller.
                val message = errorText(R.string.scheduled_task_error_delete_failed, error)
                _errorMessage.value = message
                onError(message)
            }
        }
    }

    /** Hands the stored task with [id] to [onLoaded], or null when there is none. */
    fun loadTask(id: Long, onLoaded: (ScheduledTask?) -> Unit) {
        viewModelScope.launch {
            // onLoaded gets null when no task has that id.
            onLoaded(repository.getTaskById(id))
        }
    }

    /** Inserts a task with id 0, else updates the stored one. */
    fun saveTask(task: ScheduledTask, onError: (String) -> Unit, onSuccess: () -> Unit) {
        viewModelScope.launch {
            try {
                // An id of 0 marks a task not yet stored.
                if (task.id == 0L) repository.insertTask(task) else repository.updateTask(task)
                onSuccess()
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (error: Exception) {
                // Save failures reach only the caller's onError; errorMessage is left as it was.
                onError(errorText(R.string.scheduled_task_error_save_failed, error))
            }
        }
    }

    /** Sends [content] now to [mobiles] through [simSlot]; [onResult] gets null or the error text. */
    fun sendTestSms(simSlot: Int, mobiles: String, content: String, onResult: (String?) -> Unit) {
        viewModelScope.launch {
            val error = try {
                // The send runs on the IO dispatcher, off the main thread that viewModelScope
                // uses.
                kotlinx.coroutines.withContext(Dispatchers.IO) {
                    ScheduledTaskScheduler.sendSms(getApplication(), simSlot, mobiles, content)
                }
                null
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (error: Exception) {
                // Uses the exception's message, or its class name when the message is null, for
                // example "IllegalStateException".
                error.message ?: error::class.java.simpleName
            }
            onResult(error)
        }
    }

    /**
     * Fills the resource's format argument the same way: the message, else the exception's simple
     * class name.
     */
    private fun errorText(resId: Int, error: Throwable): String =
        getApplication<Application>().getString(resId, error.message ?: error::class.java.simpleName)
}
