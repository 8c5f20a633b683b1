package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.relay.contract.repository.RemoteAgentSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.TextInputDialog
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * The remote agent page: the backend URL, binding this device by code, pushing the local config
 * mirror, uploading recent records and unbinding.
 */
@Composable
fun RemoteAgentScreen(onBack: () -> Unit) {
    val repository = koinInject<ConfigSyncCoordinator>()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { AppSnackbarHostState() }
    val snapshotState = remember { mutableStateOf<RemoteAgentSnapshot?>(null) }
    val baseUrlState = remember { mutableStateOf("") }
    val bindCodeState = remember { mutableStateOf("") }
    var editing by remember { mutableStateOf<MutableState<String>?>(null) }
    val savedText = stringResource(R.string.pref_remote_agent_saved)
    val pushDoneText = stringResource(R.string.pref_remote_agent_push_done)
    val recordsDoneText = stringResource(R.string.pref_remote_agent_records_done)
    val unboundText = stringResource(R.string.pref_remote_agent_unbound)

    LaunchedEffect(Unit) { refreshRemoteAgentScreen(repository, snapshotState, baseUrlState) }

    val body: @Composable (PaddingValues) -> Unit = { padding ->
        val snapshot = snapshotState.value
        if (snapshot != null) {
            val bound = snapshot.deviceId != 0L
            Column(
                modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                SectionCard(stringResource(R.string.pref_remote_agent_status_title)) {
                    AppArrowItem(
                        stringResource(R.string.pref_remote_agent_base_url_title),
                        summary = baseUrlState.value.ifBlank { stringResource(R.string.pref_remote_agent_base_url_summary) },
                    ) { editing = baseUrlState }
                    AppArrowItem(
                        stringResource(R.string.pref_remote_agent_bound_device_title),
                        summary = if (bound) snapshot.deviceId.toString() else stringResource(R.string.pref_remote_agent_not_bound),
                        enabled = false,
                    ) {}
                }
                if (!bound) {
                    SectionCard(stringResource(R.string.pref_remote_agent_bind_code_title)) {
                        AppArrowItem(
                            stringResource(R.string.pref_remote_agent_bind_code_title),
                            summary = bindCodeState.value.ifBlank { stringResource(R.string.pref_remote_agent_bind_code_summary) },
                        ) { editing = bindCodeState }
                        AppArrowItem(
                            stringResource(R.string.pref_remote_agent_bind_action),
                            enabled = baseUrlState.value.isNotBlank() && bindCodeState.value.isNotBlank(),
                        ) {
                            scope.launch {
                                bindRemoteAgent(repository, baseUrlState, bindCodeState, snackbarHostState, context, snapshotState)
                            }
                        }
                    }
                } else {
                    SectionCard(stringResource(R.string.pref_remote_agent_title)) {
                        AppArrowItem(stringResource(R.string.pref_remote_agent_push_action)) {
                            scope.launch {
                                pushLocalMirrorAndReport(repository, snackbarHostState, pushDoneText, snapshotState, baseUrlState)
                            }
                        }
                        AppArrowItem(stringResource(R.string.pref_remote_agent_records_action)) {
                            scope.launch {
                                uploadRecentRecordsAndReport(repository, snackbarHostState, recordsDoneText, snapshotState, baseUrlState)
                            }
                        }
                        AppArrowItem(stringResource(R.string.pref_remote_agent_unbind_action)) {
                            scope.launch {
                                clearBindingAndReport(repository, snackbarHostState, unboundText, bindCodeState, snapshotState, baseUrlState)
                            }
                        }
                    }
                }
            }
        }
    }
    val title = stringResource(R.string.pref_remote_agent_title)
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> RemoteAgentScreenMiuix(title, onBack, snackbarHostState, body)
        UiKitStyle.Expressive -> RemoteAgentScreenMaterial(title, onBack, snackbarHostState, body)
    }

    val field = editing
    if (field != null) {
        val isBaseUrl = field === baseUrlState
        TextInputDialog(
            stringResource(if (isBaseUrl) R.string.pref_remote_agent_base_url_title else R.string.pref_remote_agent_bind_code_title),
            field.value,
            { editing = null },
            keyboardOptions = KeyboardOptions(keyboardType = if (isBaseUrl) KeyboardType.Uri else KeyboardType.Text),
        ) { input ->
            editing = null
            if (isBaseUrl) {
                scope.launch {
                    repository.updateBackendBaseUrl(input)
                    refreshRemoteAgentScreen(repository, snapshotState, baseUrlState)
                    snackbarHostState.showLatestSnackbar(savedText)
                }
            } else {
                setRemoteAgentBindCode(bindCodeState, input.trim())
            }
        }
    }
}

/** Reloads the stored state: the bound device and the base URL shown. */
internal suspend fun refreshRemoteAgentScreen(
    repository: ConfigSyncCoordinator,
    snapshotDelegate: MutableState<RemoteAgentSnapshot?>,
    baseUrlDelegate: MutableState<String>,
) {
    val snapshot = repository.getSnapshot()
    snapshotDelegate.value = snapshot
    baseUrlDelegate.value = snapshot.baseUrl
}

internal fun setRemoteAgentBindCode(bindCodeDelegate: MutableState<String>, value: String) {
    bindCodeDelegate.value = value
}

internal fun readBaseUrl(baseUrlState: MutableState<String>): String = baseUrlState.value

internal fun readBindCode(bindCodeState: MutableState<String>): String = bindCodeState.value
