package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.RecordsIcons
import unnamed.ScreenComponents
import unnamed.SelectIcons
import unnamed.SuspendUtils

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

/**
 * This uses the plain action_delete label, unlike the clear-records description used for clearing
 * blacklist hits.
 */
@Composable
private fun composeDeleteIcon() {
    AppIcon(
        ScreenComponents.getDeleteIcon(),
        contentDescription = stringResource(R.string.action_delete),
    )
}

/**
 * The toolbar back icon matches the navigation one in icon and label, but it is a separate
 * function, so editing one leaves the other unchanged.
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
