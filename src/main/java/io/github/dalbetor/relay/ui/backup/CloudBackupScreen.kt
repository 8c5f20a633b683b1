/*
 * Composable text pieces for the cloud backup screen: each extension on ContentScope looks up one
 * string from the core resources through StringResources and shows it with AppText, so callers
 * need only a ContentScope receiver.
 */
package io.github.dalbetor.relay.ui.backup

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.text.AppText
import unnamed.ContentScope
import unnamed.StringResources

@Composable
internal fun ContentScope.editConfigText() {
    AppText(StringResources.get(R.string.cloud_backup_edit_config))
}

@Composable
internal fun ContentScope.removeConfigText() {
    AppText(StringResources.get(R.string.cloud_backup_remove_config))
}

@Composable
internal fun ContentScope.saveText() {
    AppText(StringResources.get(R.string.cloud_backup_save))
}

/**
 * Shows the same cloud_backup_edit_config string as editConfigText, just as saveLabel shows the
 * same string as saveText.
 */
@Composable
internal fun ContentScope.editConfigLabel() {
    AppText(StringResources.get(R.string.cloud_backup_edit_config))
}

@Composable
internal fun ContentScope.restoreText() {
    AppText(StringResources.get(R.string.cloud_backup_restore))
}

@Composable
internal fun ContentScope.saveLabel() {
    AppText(StringResources.get(R.string.cloud_backup_save))
}

@Composable
internal fun ContentScope.deleteText() {
    AppText(StringResources.get(R.string.cloud_backup_delete))
}
