/*
 * Builds a settings card holding the module enable switch, optional caller content, a theme entry
 * (only when themeMode is non-null) and a language entry. Tapping an entry sets a remembered flag
 * that shows a single-choice dialog, drawn after the card. A theme pick goes to onThemeModeChange
 * along with the tap coordinates. A language pick is applied through UiKitLocale.apply first and
 * then passed to onLanguageTagChange.
 */
package io.github.dalbetor.uikit.preference

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.uikit.R

/**
 * General settings card with the module enable switch, optional extra content,
 * the theme and language entries and their choice dialogs.
 */
@Composable
fun GeneralSettingsSection(
    title: String,
    subtitle: String,
    enableChecked: Boolean,
    onEnableClick: () -> Unit,
    enableSwitch: Boolean,
    showEnableSwitch: Boolean,
    onEnableSwitchChange: (Boolean) -> Unit,
    themeMode: Int?,
    onThemeModeChange: ((Int, Float, Float) -> Unit)? = null,
    enableTitle: String = stringResource(R.string.uikit_module_enable_title),
    enableSubtitle: String = stringResource(R.string.uikit_module_enable_summary),
    onLanguageTagChange: ((String) -> Unit)? = null,
    extraContent: (@Composable ColumnScope.() -> Unit)? = null
) {
    val context = LocalContext.current
    // The list order matches theme mode values 0 to 3, so a dialog index is passed on directly as
    // the mode.
    val stringOptions = listOf(
        stringResource(R.string.uikit_theme_follow_system),
        stringResource(R.string.uikit_theme_light),
        stringResource(R.string.uikit_theme_dark),
        stringResource(R.string.uikit_theme_black)
    )
    var themeDialogOpen by remember { mutableStateOf(false) }
    // A null themeMode starts the selection at 0, and each opening of the dialog resets it to the
    // current themeMode.
    var themeDialogSelection by remember { mutableIntStateOf(themeMode ?: 0) }
    var languageDialogOpen by remember { mutableStateOf(false) }
    // The tag is read when the function first enters composition and is kept across later
    // recompositions.
    val currentLocaleTag = remember { UiKitLocale.currentTag(context) }
    // An empty tag stands for following the system; the other tags are matched as prefixes of the
    // current locale tag.
    val languageValues = listOf(
        stringResource(R.string.uikit_language_follow_system) to "",
        stringResource(R.string.uikit_language_en) to "en",
        stringResource(R.string.uikit_language_zh_cn) to "zh-CN",
        stringResource(R.string.uikit_language_zh_tw) to "zh-TW"
    )

    SectionCard(title, subtitle, enableSwitch, enableChecked, onEnableClick) {
        StateSwitchItem(enableTitle, enableSubtitle, showEnableSwitch, onCheckedChange = onEnableSwitchChange)

        extraContent?.invoke(this)

        if (themeMode != null) {
            val themeName = stringResource(R.string.uikit_theme_title)
            val themeValue = stringResource(
                when (themeMode) {
                    1 -> R.string.uikit_theme_light
                    2 -> R.string.uikit_theme_dark
                    3 -> R.string.uikit_theme_black
                    else -> R.string.uikit_theme_follow_system
                }
            )
            AppArrowItem(
                themeName,
                summary = themeValue,
                onClick = {
                    themeDialogSelection = themeMode
                    themeDialogOpen = true
                }
            )
        }

        val languageName = stringResource(R.string.uikit_language_title)
        val languageValue = stringResource(
            when {
                // For example, "en-US" shows the English label, while "fr" or an empty tag falls
                // through to follow-system.
                currentLocaleTag.startsWith("zh-CN") -> R.string.uikit_language_zh_cn
                currentLocaleTag.startsWith("zh-TW") -> R.string.uikit_language_zh_tw
                currentLocaleTag.startsWith("en") -> R.string.uikit_language_en
                else -> R.string.uikit_language_follow_system
            }
        )
        AppArrowItem(
            languageName,
            summary = languageValue,
            onClick = { languageDialogOpen = true }
        )
    }

    // The dialog needs both the open flag and a non-null themeMode.
    if (themeDialogOpen && themeMode != null) {
        SingleChoicePositionDialog(
            stringResource(R.string.uikit_theme_title),
            stringOptions,
            themeDialogSelection.coerceIn(stringOptions.indices),
            { index, offset ->
                themeDialogSelection = index
                // Forward the selection together with the tap position
                onThemeModeChange?.invoke(index, offset.x, offset.y)
            },
            { themeDialogOpen = false }
        )
    }

    // The preselected row is the first prefix match; an empty tag matches only the follow-system
    // row, and an unmatched tag such as "fr" gives -1, which is raised to 0.
    if (languageDialogOpen) {
        SingleChoiceOptionDialog(
            stringResource(R.string.uikit_language_title),
            languageValues.map { it.first },
            languageValues.indexOfFirst { pair ->
                if (pair.second.isEmpty()) currentLocaleTag.isEmpty() else currentLocaleTag.startsWith(pair.second)
            }.coerceAtLeast(0),
            { index ->
                languageValues.getOrNull(index)?.second?.let { tag ->
                    UiKitLocale.apply(context, tag)
                    // The locale is applied before the caller is notified.
                    onLanguageTagChange?.invoke(tag)
                }
                // The dialog closes even when the index has no matching entry.
                languageDialogOpen = false
            },
            { languageDialogOpen = false }
        )
    }
}
