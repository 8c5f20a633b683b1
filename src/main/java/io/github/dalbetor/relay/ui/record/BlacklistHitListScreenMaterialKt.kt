/*
 * Material icons for back, clearing records and opening the records history. Each is drawn through
 * AppIcon with a localized content description that screen readers announce. They are internal, so
 * other files in this module can place them in a Material scaffold.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.outlined.History

@Composable
internal fun composeBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * The delete glyph is labelled with the clear-records description, not the plain delete string.
 */
@Composable
internal fun composeClearRecordsIcon() {
    AppIcon(
        Icons.Default.Delete,
        contentDescription = stringResource(R.string.action_clear_records_content_description),
    )
}

@Composable
internal fun composeRecordsIcon() {
    AppIcon(
        Icons.Outlined.History,
        contentDescription = stringResource(R.string.pref_code_records_title),
    )
}
