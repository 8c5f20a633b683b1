/*
 * Declares a private back-arrow icon with the localized action_back description, visible only
 * inside this file.
 */
package io.github.dalbetor.relay.ui.scheduled

import androidx.compose.runtime.Composable
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource

@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}
