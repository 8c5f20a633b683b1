package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

/**
 * The AutoMirrored arrow flips for right-to-left layouts, and the label comes from the string
 * resource.
 */
@Composable
private fun renderBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.action_back),
    )
}

/**
 * The BoxScope receiver means this can only be called inside a Box content lambda.
 */
@Composable
internal fun BoxScope.renderPreview() {
    Text(
        text = "Preview",
    )
}
