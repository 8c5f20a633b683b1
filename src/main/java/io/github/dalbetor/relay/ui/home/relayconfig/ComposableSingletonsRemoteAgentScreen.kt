/*
 * Each function reads one string resource and renders it with AppText; the two differ only in
 * which summary resource they show.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText

@Composable
fun invokeRemoteAgentBaseUrlSummary(): Unit {
    AppText(text = stringResource(R.string.pref_remote_agent_base_url_summary))
}

@Composable
fun invokeRemoteAgentBindCodeSummary(): Unit {
    AppText(text = stringResource(R.string.pref_remote_agent_bind_code_summary))
}
