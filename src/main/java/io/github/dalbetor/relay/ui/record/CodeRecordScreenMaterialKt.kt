/*
 * Material icon composables for going back, opening the records history, deleting and selecting
 * all. Each one draws through AppIcon with a localized content description, so screen readers
 * announce the action. All five are private to this file, and two of them draw the same back arrow
 * with the same label.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.outlined.History

@Composable
private fun composeNavBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * Uses the outlined History glyph, labelled with the records page title.
 */
@Composable
private fun composeRecordsNavIcon() {
    AppIcon(
        Icons.Outlined.History,
        contentDescription = stringResource(R.string.pref_code_records_title),
    )
}

/**
 * Labelled with the plain delete string, unlike the clear-records label used on the blacklist
 * page.
 */
@Composable
private fun composeDeleteIcon() {
    AppIcon(
        Icons.Default.Delete,
        contentDescription = stringResource(R.string.action_delete),
    )
}

/**
 * Same arrow and description as composeNavBackIcon.
 */
@Composable
private fun composeToolbarBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * The Material SelectAll glyph, labelled with the select-all string.
 */
@Composable
private fun composeSelectAllIcon() {
    AppIcon(
        Icons.Default.SelectAll,
        contentDescription = stringResource(R.string.action_select_all),
    )
}
