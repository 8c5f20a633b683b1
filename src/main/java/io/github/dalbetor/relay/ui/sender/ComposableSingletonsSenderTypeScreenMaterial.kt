/*
 * Supplies a back-arrow icon slot whose automirrored vector flips for right-to-left layouts, with
 * a localized back label as its content description.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

internal val senderTypeBackIcon: @Composable () -> Unit = {
    AppIcon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
}
