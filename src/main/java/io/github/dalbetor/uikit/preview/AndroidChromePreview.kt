/*
 * Renders a gallery of UI kit components under every pairing of theme mode and style, for the
 * Compose preview panel. Each @Preview function passes one mode and one style to
 * AndroidThemedPreview, which applies MagiskUiKitTheme and then draws AndroidChromeSample. The
 * sample stacks the kit's cards, a loading indicator, a dialog, a bottom sheet and a tab scaffold
 * in one padded column. All callbacks are empty lambdas, so the previews show fixed states and
 * nothing reacts to input.
 */
package io.github.dalbetor.uikit.preview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.foundation.PolygonMorphLoadingIndicator
import io.github.dalbetor.uikit.preference.TextInputDialog
import io.github.dalbetor.uikit.surface.AppBottomSheet
import io.github.dalbetor.uikit.surface.ExpressiveHeroCard
import io.github.dalbetor.uikit.surface.ExpressiveSectionCard
import io.github.dalbetor.uikit.surface.MainTabScaffold
import io.github.dalbetor.uikit.surface.MainTabSpec
import io.github.dalbetor.uikit.surface.rememberMainChromeController
import io.github.dalbetor.uikit.theme.MagiskThemeMode
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.spacing

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home

/**
 * The six previews cover Light, Dark and PureBlack for both Expressive and Miuix, and differ only
 * in the mode and style they pass.
 */
@Preview(showBackground = true, name = "App Chrome 1 Light (Expressive)")
@Composable
private fun AndroidPreviewLightExpressive() {
    AndroidThemedPreview(MagiskThemeMode.Light, UiKitStyle.Expressive) {
        AndroidChromeSample()
    }
}

@Preview(showBackground = true, name = "App Chrome 2 Dark (Expressive)")
@Composable
private fun AndroidPreviewDarkExpressive() {
    AndroidThemedPreview(MagiskThemeMode.Dark, UiKitStyle.Expressive) {
        AndroidChromeSample()
    }
}

@Preview(showBackground = true, name = "App Chrome 3 Pure Black (Expressive)")
@Composable
private fun AndroidPreviewPureBlackExpressive() {
    AndroidThemedPreview(MagiskThemeMode.PureBlack, UiKitStyle.Expressive) {
        AndroidChromeSample()
    }
}

@Preview(showBackground = true, name = "App Chrome 4 Pure Black (Miuix)")
@Composable
private fun AndroidPreviewPureBlackMiuix() {
    AndroidThemedPreview(MagiskThemeMode.PureBlack, UiKitStyle.Miuix) {
        AndroidChromeSample()
    }
}

@Preview(showBackground = true, name = "App Chrome 5 Dark (Miuix)")
@Composable
private fun AndroidPreviewDarkMiuix() {
    AndroidThemedPreview(MagiskThemeMode.Dark, UiKitStyle.Miuix) {
        AndroidChromeSample()
    }
}

@Preview(showBackground = true, name = "App Chrome 6 Light (Miuix)")
@Composable
private fun AndroidPreviewLightMiuix() {
    AndroidThemedPreview(MagiskThemeMode.Light, UiKitStyle.Miuix) {
        AndroidChromeSample()
    }
}

@Composable
private fun AndroidThemedPreview(
    mode: MagiskThemeMode,
    style: UiKitStyle,
    content: @Composable () -> Unit
) {
    // The theme takes mode.value, not the enum itself. Dynamic color is turned off so the
    // previewed colors depend only on the chosen mode and style.
    MagiskUiKitTheme(
        themeMode = mode.value,
        dynamicColor = false,
        uiKitStyle = style,
        content = content
    )
}

@Composable
internal fun AndroidChromeSample() {
    // Both the outer padding and the gap between the stacked components come from the theme's
    // spacing, so they can change with the active style.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(MaterialTheme.spacing.large),
        verticalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.medium)
    ) {
        ExpressiveHeroCard(
            title = "Hero card",
            subtitle = "Magisk UI kit preview",
            content = {}
        )
        ExpressiveSectionCard(
            title = "Section card",
            subtitle = "Section summary text",
            leading = {}
        )
        PolygonMorphLoadingIndicator()
        // show is fixed to true so the dialog is drawn in the static preview. Because onDismiss
        // and onConfirm do nothing, it never closes.
        TextInputDialog(
            title = "Preview input",
            value = "Existing value",
            onDismiss = {},
            show = true,
            onConfirm = {}
        )
        // Like the dialog, the sheet is forced open with show = true, and its dismiss request is
        // ignored. Its content uses fixed dp padding and spacing rather than theme spacing.
        AppBottomSheet(
            show = true,
            onDismissRequest = {},
            title = "Bottom sheet",
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(text = "Preview sheet content")
                }
            }
        )
        // The controller is created here and handed to the scaffold below as its controller.
        val chrome = rememberMainChromeController(true, true, true, false, Unit)
        // One tab is enough for the scaffold to draw its tab chrome. The selectedIndex of 0 below
        // must stay inside this list, so removing the only tab would leave it pointing at nothing.
        val previewTabs = listOf(
            MainTabSpec(label = "Home", icon = Icons.Filled.Home)
        )
        MainTabScaffold(
            tabs = previewTabs,
            selectedIndex = 0,
            true,
            controller = chrome,
            onTabClick = {},
            onTabDoubleClick = {}
        ) {
            // The empty full-size box gives the scaffold a body without drawing anything over its
            // chrome.
            Box(modifier = Modifier.fillMaxSize())
        }
    }
}
