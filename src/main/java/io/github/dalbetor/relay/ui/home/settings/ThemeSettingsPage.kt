/*
 * Builds the theme settings screen from the theme state of the settings view model. Each stored
 * value is turned into an index into a list of localized labels, and each row's callback writes
 * the user's choice back through the model. The rows are built once, as a lambda that takes
 * padding and a modifier. That lambda is handed to a Miuix or Material screen wrapper, depending
 * on the current UI kit style. Because the state is collected as Compose state, each new emission
 * recomposes the page with fresh selections and enabled flags.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.os.Build
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.ui.theme.ThemeAccent
import io.github.dalbetor.uikit.preference.SectionCard
import io.github.dalbetor.uikit.preference.SettingsChoiceRow
import io.github.dalbetor.uikit.preference.StateSwitchItem
import io.github.dalbetor.uikit.surface.SectionColumn
import io.github.dalbetor.uikit.theme.UiKitColorSpec
import io.github.dalbetor.uikit.theme.UiKitLayoutScale
import io.github.dalbetor.uikit.theme.UiKitPaletteStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.currentUiKitStyle

@Composable
fun ThemeSettingsPage(onBack: () -> Unit) {
    val model = rememberSharedSettingsViewModel()
    // Delegated with `by`, so each read of `state` inside the content lambda goes through the
    // Compose State and recomposes when the model emits a new theme state.
    val state by model.themeState.collectAsState()
    // Position in this list is the stored mode value. The label shown for a mode is the entry at
    // that index, so the order must match the values the model persists.
    val themeOptions = listOf(
        stringResource(R.string.theme_follow_system),
        stringResource(R.string.theme_light),
        stringResource(R.string.theme_dark),
        stringResource(R.string.theme_black),
    )
    val uiKitOptions = listOf(
        stringResource(R.string.ui_kit_style_expressive),
        stringResource(R.string.ui_kit_style_miuix),
    )
    val layoutOptions = listOf(
        stringResource(R.string.layout_scale_compact),
        stringResource(R.string.layout_scale_standard),
        stringResource(R.string.layout_scale_comfortable),
    )
    val paletteOptions = listOf(
        stringResource(R.string.palette_style_tonal_spot),
        stringResource(R.string.palette_style_neutral),
        stringResource(R.string.palette_style_vibrant),
        stringResource(R.string.palette_style_expressive),
        stringResource(R.string.palette_style_rainbow),
        stringResource(R.string.palette_style_fruit_salad),
        stringResource(R.string.palette_style_monochrome),
        stringResource(R.string.palette_style_fidelity),
        stringResource(R.string.palette_style_content),
    )
    val colorSpecOptions = listOf(
        stringResource(R.string.color_spec_2021),
        stringResource(R.string.color_spec_2025),
    )
    val accentOptions = listOf(
        stringResource(R.string.accent_system),
        stringResource(R.string.accent_blue),
        stringResource(R.string.accent_purple),
        stringResource(R.string.accent_green),
        stringResource(R.string.accent_orange),
        stringResource(R.string.accent_rose),
    )
    // Clamping keeps `themeOptions[selectedTheme]` from throwing on bad stored data. A stored mode
    // of 7 shows index 3, and -1 shows index 0. The UI kit index below is clamped the same way.
    val selectedTheme = state.mode.coerceIn(themeOptions.indices)
    val selectedUiKit = state.uiKitStyle.coerceIn(uiKitOptions.indices)
    // The next four selections are not clamped. Each stored value is mapped to its enum and the
    // enum's `value` is used directly as a list index, so each option list must have one entry per
    // enum value, in the same order.
    val selectedLayoutScale = UiKitLayoutScale.fromValue(state.layoutScale).value
    val selectedPaletteStyle = UiKitPaletteStyle.fromValue(state.paletteStyle).value
    val selectedColorSpec = UiKitColorSpec.fromValue(state.colorSpec).value
    // The accent is stored as an ARGB color, not an index, so it is mapped back to its accent
    // entry to find the selected row.
    val selectedAccent = ThemeAccent.fromArgb(state.accentColor).value
    // Read once per composition. It drives the floating bar summary text and two of the enabled
    // conditions below.
    val isMiuix = currentUiKitStyle() == UiKitStyle.Miuix

    // Top padding is the wrapper's top inset plus 8dp, and bottom padding is a fixed 24dp. The
    // wrapper's bottom inset is not used. The scroll modifier is applied before the caller's
    // modifier.
    val content: @Composable (innerPadding: PaddingValues, modifier: Modifier) -> Unit = { innerPadding, contentModifier ->
        SectionColumn(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .then(contentModifier),
            contentPadding = androidx.compose.foundation.layout.PaddingValues(
                top = innerPadding.calculateTopPadding() + 8.dp,
                bottom = 24.dp,
            ),
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
        ) {
            SectionCard(stringResource(R.string.pref_theme_group_appearance_title), false, true, {}) {
                // Plain selection persists only the index. The slider path passes the index with
                // two extra values to the same model method.
                SettingsChoiceRow(
                    title = stringResource(R.string.pref_choose_theme_title),
                    summary = themeOptions[selectedTheme],
                    options = themeOptions,
                    selectedIndex = selectedTheme,
                    onSelect = { index -> model.persistThemeMode(index) },
                    onSlider = { index, x, y -> model.persistThemeMode(index, x, y) },
                )
                SettingsChoiceRow(
                    title = stringResource(R.string.pref_ui_kit_style_title),
                    summary = uiKitOptions[selectedUiKit],
                    options = uiKitOptions,
                    selectedIndex = selectedUiKit,
                    onSelect = model::persistUiKitStyle,
                )
                SettingsChoiceRow(
                    title = stringResource(R.string.pref_layout_scale_title),
                    summary = layoutOptions[selectedLayoutScale],
                    options = layoutOptions,
                    selectedIndex = selectedLayoutScale,
                    onSelect = { scale -> model.setLayoutScale(scale) },
                )
            }
            SectionCard(stringResource(R.string.pref_theme_group_navigation), false, true, {}) {
                StateSwitchItem(
                    title = stringResource(R.string.pref_floating_bottom_bar_title),
                    summary = if (isMiuix) {
                        stringResource(R.string.pref_floating_bottom_bar_summary_miuix)
                    } else {
                        stringResource(R.string.pref_floating_bottom_bar_summary)
                    },
                    checked = state.floatingBottomBar,
                    onCheckedChange = model::setFloatingBottomBarEnabled,
                )
                // Blur can be toggled only while the floating bar is on and the Miuix style is
                // active. When disabled, the switch still shows the stored value.
                StateSwitchItem(
                    title = stringResource(R.string.pref_bottom_bar_blur_title),
                    summary = stringResource(R.string.pref_bottom_bar_blur_summary),
                    checked = state.bottomBarBlur,
                    enabled = state.floatingBottomBar && isMiuix,
                    onCheckedChange = model::setBottomBarBlurEnabled,
                )
                // Four conditions must all hold for this switch to be enabled. The floating bar
                // and blur must be on, the device must be on API 33 (TIRAMISU) or newer, and the
                // Miuix style must be active. For example, on API 32 the switch stays disabled
                // whatever the other settings are.
                StateSwitchItem(
                    title = stringResource(R.string.pref_bottom_bar_backdrop_title),
                    summary = stringResource(R.string.pref_bottom_bar_backdrop_summary),
                    checked = state.bottomBarBackdrop,
                    enabled = state.floatingBottomBar && state.bottomBarBlur && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isMiuix,
                    onCheckedChange = model::setBottomBarBackdropEnabled,
                )
            }
            SectionCard(stringResource(R.string.pref_theme_group_color), false, true, {}) {
                StateSwitchItem(
                    title = stringResource(R.string.pref_monet_title),
                    summary = stringResource(R.string.pref_monet_summary),
                    checked = state.monetEnabled,
                    onCheckedChange = model::setMonetEnabled,
                )
                SettingsChoiceRow(
                    title = stringResource(R.string.pref_palette_style_title),
                    summary = paletteOptions[selectedPaletteStyle],
                    options = paletteOptions,
                    selectedIndex = selectedPaletteStyle,
                    onSelect = { style -> model.setPaletteStyle(style) },
                )
                SettingsChoiceRow(
                    title = stringResource(R.string.pref_color_spec_title),
                    summary = colorSpecOptions[selectedColorSpec],
                    options = colorSpecOptions,
                    selectedIndex = selectedColorSpec,
                    onSelect = { spec -> model.setColorSpec(spec) },
                )
                StateSwitchItem(
                    title = stringResource(R.string.pref_surface_blur_title),
                    summary = stringResource(R.string.pref_surface_blur_summary),
                    checked = state.surfaceBlur,
                    onCheckedChange = model::setSurfaceBlurEnabled,
                )
                // Dynamic color is editable only while the selected accent is the System entry.
                // Picking any other accent greys this switch out but keeps its stored value.
                StateSwitchItem(
                    title = stringResource(R.string.pref_dynamic_color_title),
                    summary = stringResource(R.string.pref_dynamic_color_summary),
                    checked = state.dynamicColor,
                    enabled = selectedAccent == ThemeAccent.System.value,
                    onCheckedChange = model::setDynamicColorEnabled,
                )
                SettingsChoiceRow(
                    title = stringResource(R.string.pref_accent_color_title),
                    summary = accentOptions[selectedAccent],
                    options = accentOptions,
                    selectedIndex = selectedAccent,
                    onSelect = { index ->
                        model.setAccentColor(ThemeAccent.fromValue(index).colorArgb ?: 0)
                    },
                )
            }
        }
    }

    // The same content lambda is passed to both wrappers, so the settings rows are identical in
    // either style. The `when` covers each `UiKitStyle` case without an else branch.
    when (currentUiKitStyle()) {
        UiKitStyle.Miuix -> ThemeSettingsMiuix(onBack = onBack, content = content)
        UiKitStyle.Expressive -> ThemeSettingsMaterial(onBack = onBack, content = content)
    }
}
