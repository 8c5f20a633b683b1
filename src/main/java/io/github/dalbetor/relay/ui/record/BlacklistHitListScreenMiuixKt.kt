/*
 * Miuix counterparts of the same three icons, taking their vectors from SuspendUtils,
 * ScreenComponents and RecordsIcons instead of the Material set, and reusing the same content
 * description strings. All four functions are private to this file. The preview text helper needs
 * a SlotScope receiver to be called.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.RecordsIcons
import unnamed.ScreenComponents
import unnamed.SlotScope
import unnamed.SuspendUtils
import unnamed.Text

@Composable
private fun composeBackIcon() {
    AppIcon(
        SuspendUtils.getBackIcon(),
        contentDescription = stringResource(R.string.action_back),
    )
}

@Composable
private fun composeClearRecordsIcon() {
    AppIcon(
        ScreenComponents.getDeleteIcon(),
        contentDescription = stringResource(R.string.action_clear_records_content_description),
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
private fun SlotScope.composePreviewText() {
    Text(text = "Preview")
}
