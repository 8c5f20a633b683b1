package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.res.stringResource
import top.yukonga.miuix.kmp.basic.Text

@Composable
private fun renderBackIcon() {
    AppIcon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
}

@Composable
private fun renderSaveIcon() {
    AppIcon(imageVector = Icons.Default.Save, contentDescription = stringResource(R.string.save))
}

/**
 * Can only be called with a ColumnScope receiver in scope. The label is a literal, so it is not localized.
 */
@Composable
private fun ColumnScope.renderPreview() {
    Text(text = "Preview")
}
