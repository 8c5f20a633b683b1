/*
 * Lets the user pick which senders receive one app's notifications, and saves the choice through
 * the save action. The stored binding is read once per package into local state, and the switches
 * edit that local set. Only onSave writes the set back through saveAppNotifySenders; calling
 * onBack alone writes nothing. The page body is built once and handed to the Material or Miuix
 * frame according to UI kit style.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.surface.AppListItem
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle
import kotlinx.coroutines.flow.first
import org.koin.compose.viewmodel.koinViewModel

/**
 * Chooses the senders that receive one app's notifications; the top bar action saves the choice
 * and closes the page.
 */
@Composable
fun AppNotifySenderBindingScreen(
    packageName: String,
    onBack: () -> Unit,
    model: AppConfigViewModel = koinViewModel(),
) {
    val senders by model.senders.collectAsState()
    // Null until the stored binding has been read.
    var selected by remember(packageName) { mutableStateOf<Set<Long>?>(null) }
    // Only the first emission is taken, so later changes to the stored binding don't overwrite
    // edits in progress. A new packageName restarts the read.
    LaunchedEffect(packageName) { selected = model.boundSenderIds(packageName).first() }
    val title = stringResource(R.string.app_notify_channel_config_title)
    // If the binding hasn't loaded yet, nothing is saved but the page still closes.
    val onSave = {
        selected?.let { model.saveAppNotifySenders(packageName, it) }
        onBack()
    }
    val content: @Composable (PaddingValues) -> Unit = { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            item { AppListItem(title = stringResource(R.string.app_notify_channel_tip)) }
            // Switches stay disabled and unchecked until selected is loaded, so no edit can start
            // from an empty set that would then replace the stored one. Toggling adds or removes
            // the sender's id, and as a set it never holds an id twice.
            items(senders, key = { it.id }) { sender ->
                StateSwitchItem(
                    title = sender.name,
                    summary = null,
                    checked = selected.orEmpty().contains(sender.id),
                    enabled = selected != null,
                    onCheckedChange = { on -> selected = selected.orEmpty().let { if (on) it + sender.id else it - sender.id } },
                )
            }
        }
    }
    if (currentUiKitStyle() == UiKitStyle.Miuix) {
        // The save label is resolved here and passed to either frame.
        AppNotifySenderBindingScreenMiuix(title, onBack, onSave, stringResource(R.string.save), content)
    } else {
        AppNotifySenderBindingScreenMaterial(title, onBack, onSave, stringResource(R.string.save), content)
    }
}
