package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

/**
 * The AutoMirrored arrow flips in right-to-left layouts, and the localized label gives screen
 * readers a description.
 */
@Composable
internal fun renderBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.action_back),
    )
}
