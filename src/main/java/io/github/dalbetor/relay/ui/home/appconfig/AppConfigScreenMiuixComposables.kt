/*
 * Holds two private icons: one from r55.b() with no accessibility label, and a back arrow.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import unnamed.r55

/**
 * A null contentDescription makes screen readers skip this icon.
 */
@Composable
private fun renderDefaultIcon() {
    AppIcon(imageVector = r55.b(), contentDescription = null)
}

/**
 * The label comes from a string resource, so screen readers announce the back action in the user's
 * language.
 */
@Composable
private fun renderBackIcon() {
    AppIcon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.action_back)
    )
}
