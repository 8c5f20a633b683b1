package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.RecordsIcons
import unnamed.ScreenComponents
import unnamed.SuspendUtils

@Composable
private fun composeBackIcon() {
    AppIcon(
        SuspendUtils.getBackIcon(),
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * This uses the clear-records description rather than action_delete, so the spoken label names the
 * clear action.
 */
@Composable
private fun composeClearRecordsIcon() {
    AppIcon(
        ScreenComponents.getDeleteIcon(),
        contentDescription = stringResource(R.string.action_clear_records_content_description),
    )
}

/**
 * The records icon borrows the code-records preference title as its spoken label.
 */
@Composable
private fun composeRecordsIcon() {
    AppIcon(
        RecordsIcons.getRecordsIcon(),
        contentDescription = stringResource(R.string.pref_code_records_title),
    )
}
