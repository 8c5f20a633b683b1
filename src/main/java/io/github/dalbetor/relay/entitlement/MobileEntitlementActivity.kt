/*
 * Shows the licence screen as its own activity. onCreate collects the settings view model's theme
 * state and passes every field to MagiskUiKitTheme, so a theme change redraws the page in place.
 * MobileEntitlementContent fills the page.
 */
package io.github.dalbetor.relay.entitlement

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel
import io.github.dalbetor.uikit.entitlement.MobileEntitlementContent
import io.github.dalbetor.uikit.shell.BaseActivity
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import io.github.dalbetor.uikit.theme.UiKitColorSpec
import io.github.dalbetor.uikit.theme.UiKitLayoutScale
import io.github.dalbetor.uikit.theme.UiKitPaletteStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The licence page, opened by class name from the Overview status card and the Settings tab, in
 * the theme the user chose.
 */
class MobileEntitlementActivity : BaseActivity() {
    /**
     * Koin creates this view model, scoped to the activity.
     */
    private val settingsViewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // collectAsState recomposes the content whenever themeState emits.
            val theme = settingsViewModel.themeState.collectAsState().value
            // The stored theme values are turned into the kit's enums by fromValue.
            MagiskUiKitTheme(
                themeMode = theme.mode,
                dynamicColor = theme.dynamicColor,
                accentArgb = theme.accentColor,
                generatedPalette = theme.monetEnabled,
                paletteStyle = UiKitPaletteStyle.fromValue(theme.paletteStyle),
                colorSpec = UiKitColorSpec.fromValue(theme.colorSpec),
                blurEnabled = theme.surfaceBlur,
                uiKitStyle = UiKitStyle.fromValue(theme.uiKitStyle),
                layoutScale = UiKitLayoutScale.fromValue(theme.layoutScale),
            ) {
                // The back action closes only this activity.
                MobileEntitlementContent(onBack = ::finish)
            }
        }
    }
}
