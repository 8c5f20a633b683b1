package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.Modifier2
import unnamed.RecordsIcons
import unnamed.ScreenComponents
import unnamed.SelectIcons
import unnamed.SlotScope
import unnamed.SuspendUtils
import unnamed.Text

@Composable
private fun composeNavBackIcon() {
    AppIcon(
        SuspendUtils.getBackIcon(),
        contentDescription = stringResource(R.string.action_back),
    )
}

@Composable
private fun composeRecordsIcon() {
    AppIcon(
        RecordsIcons.getRecordsIcon(),
        contentDescription = stringResource(R.string.pref_code_records_title),
    )
}

@Composable
private fun composeDeleteIcon() {
    // This uses the plain action_delete label rather than the clear-records description.
    AppIcon(
        ScreenComponents.getDeleteIcon(),
        contentDescription = stringResource(R.string.action_delete),
    )
}

// Intentionally empty slot content.
@Composable
private fun composeEmptyContent() {
}

/**
 * Same icon and label as composeNavBackIcon, but kept separate, so a change to one does not reach
 * the other.
 */
@Composable
private fun composeToolbarBackIcon() {
    AppIcon(
        SuspendUtils.getBackIcon(),
        contentDescription = stringResource(R.string.action_back),
    )
}

@Composable
private fun composeSelectAllIcon() {
    AppIcon(
        SelectIcons.getSelectAllIcon(),
        contentDescription = stringResource(R.string.action_select_all),
    )
}

@Composable
private fun SlotScope.composeRecordBodyText(modifier: Modifier2) {
    // This is a fixed literal, not a string resource, so it is never translated.
    Text(text = "Record body")
}
