package io.github.dalbetor.relay.ui.home

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File
import kotlinx.coroutines.Job

/** Where the download of a structured update stands. */
internal sealed class UpdateDownloadState {
    data object Idle : UpdateDownloadState()

    data class Downloading(val percent: Int, val text: String) : UpdateDownloadState()

    data class Downloaded(val file: File, val update: GithubStructuredUpdate) : UpdateDownloadState()

    data class Failed(val message: String, val update: GithubStructuredUpdate) : UpdateDownloadState()
}

internal fun setDownloadState(cell: MutableState<UpdateDownloadState>, state: UpdateDownloadState) {
    cell.value = state
}

internal fun setDownloadJob(cell: MutableState<Job?>, job: Job?) {
    cell.value = job
}

/** The string in the given (localized) context. */
internal fun localizedString(context: Context, resId: Int, vararg args: Any): String = context.getString(resId, *args)
