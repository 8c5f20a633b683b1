/*
 * Renders the theme settings page in Material style as a PageScaffoldExpressive titled with the
 * theme settings string, passing the back callback and the body content through unchanged.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.PageScaffoldExpressive

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

@Composable
internal fun ThemeSettingsMaterial(
    onBack: () -> Unit,
    content: @Composable (PaddingValues, Modifier) -> Unit
) {
    PageScaffoldExpressive(
        title = stringResource(R.string.pref_theme_settings_title),
        onBack = onBack,
        content = content
    )
}
