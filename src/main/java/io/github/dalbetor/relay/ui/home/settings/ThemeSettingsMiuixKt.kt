/*
 * Miuix-style counterpart of the theme settings page, with the same title, back callback and
 * content slot, but hosted in PageScaffoldMiuix.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix

import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.PaddingValues

@Composable
internal fun ThemeSettingsMiuix(
    onBack: () -> Unit,
    content: @Composable (PaddingValues, Modifier) -> Unit
) {
    PageScaffoldMiuix(
        title = stringResource(R.string.pref_theme_settings_title),
        onBack = onBack,
        content = content
    )
}

/**
 * The preview shows only the scaffold chrome, since back does nothing and the content slot draws
 * nothing.
 */
@MagiskMultiPreview
@Composable
private fun ThemeSettingsMiuixPreview() {
    ThemeSettingsMiuix(
        onBack = {},
        content = { _, _ -> }
    )
}
