package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.PageScaffoldMiuix

import unnamed.ea2
import unnamed.wr2

/**
 * Title comes from resources; content is passed straight to PageScaffoldMiuix with its receiver
 * and argument.
 */
@Composable
internal fun ThemeSettingsMiuix(
    onBack: () -> Unit,
    content: @Composable wr2.(ea2) -> Unit
) {
    PageScaffoldMiuix(
        title = stringResource(R.string.pref_theme_settings_title),
        onBack = onBack,
        content = content
    )
}

/**
 * Empty content renders only the titled scaffold and back control.
 */
@MagiskMultiPreview
@Composable
private fun ThemeSettingsMiuixPreview() {
    ThemeSettingsMiuix(
        onBack = {},
        content = {}
    )
}
