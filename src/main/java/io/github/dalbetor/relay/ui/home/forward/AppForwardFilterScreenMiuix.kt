/*
 * Holds Miuix-side helpers for the per-app forward-filter page: a back-arrow icon labelled with
 * the shared back-action string, and a column-scoped helper that shows a fixed "Preview" label in
 * Miuix Text.
 */
package io.github.dalbetor.relay.ui.home.forward

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import top.yukonga.miuix.kmp.basic.Text

@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back)
    )
}

@Composable
private fun ColumnScope.renderPreview() {
    Text("Preview")
}
