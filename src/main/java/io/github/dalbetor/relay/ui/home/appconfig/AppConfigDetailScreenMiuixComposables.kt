/*
 * Holds two private composables: a back icon built from the auto-mirrored arrow with a localized
 * accessibility label, and a Miuix Text that shows fixed preview text.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import top.yukonga.miuix.kmp.basic.Text

@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.action_back)
    )
}

/**
 * As an extension on BoxScope, this can only be called inside the content lambda of a Box.
 */
@Composable
private fun BoxScope.renderPreview() {
    Text(text = "Preview")
}
