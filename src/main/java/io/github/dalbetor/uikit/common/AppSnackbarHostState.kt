/*
 * Queues snackbar requests and exposes the head of the queue as Compose state for a host to
 * display. showSnackbar builds an entry whose data callbacks complete that same entry, appends it
 * under the mutex, and suspends until performAction or dismiss resolves it. Completing removes the
 * entry and promotes the next one, so snackbars are current one at a time, in request order.
 */
package io.github.dalbetor.uikit.common

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

class AppSnackbarHostState {
    /**
     * Guards the deque and the current-data switch; both showSnackbar and complete take it.
     */
    private val mutex = Mutex()
    private val entries = ArrayDeque<Entry>()
    private var nextId = 0L
    /**
     * Backed by mutableStateOf so composables that read currentSnackbarData recompose when the
     * queue head changes.
     */
    private var currentSnackbarDataState by mutableStateOf<AppSnackbarData?>(null)

    private data class Entry(
        val id: Long,
        val data: AppSnackbarData,
        val result: CompletableDeferred<AppSnackbarResult>
    )

    private fun setCurrentSnackbarData(data: AppSnackbarData?) {
        currentSnackbarDataState = data
    }

    val currentSnackbarData: AppSnackbarData?
        get() = currentSnackbarDataState

    /**
     * Resolves the current snackbar as Dismissed, which promotes the next one; does nothing when
     * none is current.
     */
    suspend fun dismissCurrent() {
        currentSnackbarData?.dismiss()
    }

    suspend fun showSnackbar(
        message: String,
        actionLabel: String? = null,
        withDismissAction: Boolean = false,
        duration: AppSnackbarDuration = if (actionLabel == null) AppSnackbarDuration.Short else AppSnackbarDuration.Indefinite
    ): AppSnackbarResult {
        val result = CompletableDeferred<AppSnackbarResult>()
        // The data callbacks complete this snackbar's own entry
        lateinit var entry: Entry
        entry = Entry(
            id = ++nextId,
            data = object : AppSnackbarData {
                override val visuals = AppSnackbarVisuals(
                    message = message,
                    actionLabel = actionLabel,
                    withDismissAction = withDismissAction,
                    duration = duration
                )

                override suspend fun performAction() {
                    complete(entry, AppSnackbarResult.ActionPerformed)
                }

                override suspend fun dismiss() {
                    complete(entry, AppSnackbarResult.Dismissed)
                }
            },
            result = result
        )
        mutex.withLock {
            entries.addLast(entry)
            // A new entry becomes current only when nothing is showing; otherwise it waits behind
            // the head.
            if (currentSnackbarData == null) {
                setCurrentSnackbarData(entry.data)
            }
        }
        return result.await()
    }

    private suspend fun complete(entry: Entry, result: AppSnackbarResult) {
        mutex.withLock {
            // First resolution wins: a later performAction or dismiss on the same entry returns
            // here and leaves the queue untouched.
            if (entry.result.isCompleted) return
            entry.result.complete(result)
            entries.remove(entry)
            // For example, with A shown and B queued, dismissing A removes it and makes B current;
            // an emptied queue sets this to null.
            setCurrentSnackbarData(entries.firstOrNull()?.data)
        }
    }
}

/** An [AppSnackbarHostState] kept for as long as the caller stays in the composition. */
@Composable
fun rememberSnackbarHostState(): AppSnackbarHostState = remember { AppSnackbarHostState() }
