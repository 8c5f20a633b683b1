/*
 * Draws the General and the Backup-and-restore groups of the Settings tab. Both fold through the
 * caller's expanded flag and toggle, and every row forwards to a callback. The only state kept
 * here is whether the language dialog is open. The language row first notifies the caller and then
 * opens a single-choice dialog that starts at the current locale tag; a pick sends the chosen tag
 * back through onLanguageSelected.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.contract.settings.AutoUpdateSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.GeneralSettingsSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.preference.AppArrowItem
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.SingleChoiceOptionDialog
import io.github.dalbetor.uikit.preference.UiKitLocale
import io.github.dalbetor.uikit.preference.StateSwitchItem

/**
 * General group of the Settings tab: accordion display mode, language, launcher icon and the
 * update check with its automatic-check switches. The header folds the group; the language row
 * opens the language choice.
 */
@Composable
internal fun SettingsGeneralSection(
    general: GeneralSettingsSnapshot,
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onAccordionModeChange: (Boolean) -> Unit,
    onAnimationsEnabledChange: (Boolean) -> Unit,
    launcherIconVisible: Boolean,
    onLauncherIconVisibleChange: (Boolean) -> Unit,
    onLanguageSelected: (String) -> Unit,
    onLanguageClick: () -> Unit,
    autoUpdate: AutoUpdateSettingsSnapshot,
    onCheckUpdateClick: () -> Unit,
    onAutoUpdateOnStartChange: (Boolean) -> Unit,
    onAutoUpdateWifiOnlyChange: (Boolean) -> Unit,
) {
    // Captured here so that the remembered locale lookup in the dialog below can use it.
    val context = LocalContext.current
    // Local UI state: a pick or a dismiss closes the dialog, and leaving composition resets it to
    // closed.
    var languageDialogOpen by remember { mutableStateOf(false) }
    SectionCard(stringResource(R.string.settings_group_general), true, expanded, onToggleExpanded) {
        StateSwitchItem(
            title = stringResource(R.string.pref_settings_display_mode_title),
            summary = stringResource(R.string.pref_settings_display_mode_summary),
            checked = general.accordionMode,
            onCheckedChange = onAccordionModeChange,
        )
        // onLanguageClick runs before the flag is set, within the same click.
        AppArrowItem(
            title = stringResource(R.string.pref_language_title),
            summary = stringResource(R.string.pref_language_summary),
            onClick = {
                onLanguageClick()
                languageDialogOpen = true
            },
        )
        // The launcher icon state comes from its own parameter rather than from the general
        // snapshot.
        StateSwitchItem(
            title = stringResource(R.string.pref_show_launcher_icon_title),
            summary = stringResource(R.string.pref_show_launcher_icon_summary),
            checked = launcherIconVisible,
            onCheckedChange = onLauncherIconVisibleChange,
        )
        AppArrowItem(
            title = stringResource(R.string.check_update_title),
            summary = stringResource(R.string.check_update_summary),
            onClick = onCheckUpdateClick,
        )
        // The two auto-update switches read autoUpdate.enabled and autoUpdate.wifiOnly
        // independently; nothing here disables the Wi-Fi-only row when automatic checks are off.
        StateSwitchItem(
            title = stringResource(R.string.pref_auto_update_on_start_title),
            summary = stringResource(R.string.pref_auto_update_on_start_summary),
            checked = autoUpdate.enabled,
            onCheckedChange = onAutoUpdateOnStartChange,
        )
        StateSwitchItem(
            title = stringResource(R.string.pref_auto_update_wifi_only_title),
            summary = stringResource(R.string.pref_auto_update_wifi_only_summary),
            checked = autoUpdate.wifiOnly,
            onCheckedChange = onAutoUpdateWifiOnlyChange,
        )
    }
    if (languageDialogOpen) {
        // The tags the app is translated into; an empty tag follows the system language.
        val languages = listOf(
            stringResource(io.github.dalbetor.uikit.R.string.uikit_language_follow_system) to "",
            stringResource(io.github.dalbetor.uikit.R.string.uikit_language_en) to "en",
            stringResource(io.github.dalbetor.uikit.R.string.uikit_language_zh_cn) to "zh-CN",
            stringResource(io.github.dalbetor.uikit.R.string.uikit_language_zh_tw) to "zh-TW",
        )
        // Remembered only while the dialog stays open, so the highlighted row does not move while
        // the dialog is shown; reopening the dialog reads the tag again.
        val current = remember { UiKitLocale.currentTag(context) }
        // indexOfFirst gives -1 when the current tag matches no entry, such as a tag of fr.
        // coerceAtLeast(0) then highlights the first option.
        SingleChoiceOptionDialog(
            stringResource(R.string.pref_language_title),
            languages.map { it.first },
            languages.indexOfFirst { it.second == current }.coerceAtLeast(0),
            { index ->
                languageDialogOpen = false
                // getOrNull skips an index outside the list, so such a pick closes the dialog
                // without calling back.
                languages.getOrNull(index)?.let { onLanguageSelected(it.second) }
            },
            { languageDialogOpen = false },
        )
    }
}

/** Backup and restore group: each row opens its source choice. */
@Composable
internal fun SettingsBackupRestoreSection(
    expanded: Boolean,
    onToggleExpanded: () -> Unit,
    onBackupClick: () -> Unit,
    onRestoreClick: () -> Unit,
) {
    // Folds through the caller's flag and toggle like the General group; both rows only forward
    // their clicks.
    SectionCard(stringResource(R.string.pref_backup_restore_title), true, expanded, onToggleExpanded) {
        AppArrowItem(
            title = stringResource(R.string.pref_backup_title),
            summary = stringResource(R.string.pref_backup_summary),
            onClick = onBackupClick,
        )
        AppArrowItem(
            title = stringResource(R.string.pref_restore_title),
            summary = stringResource(R.string.pref_restore_summary),
            onClick = onRestoreClick,
        )
    }
}
