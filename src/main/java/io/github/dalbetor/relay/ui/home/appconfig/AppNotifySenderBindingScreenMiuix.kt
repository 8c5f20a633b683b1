/*
 * Lays out the same top-bar-plus-body screen as the Material version, but on the Miuix Scaffold,
 * Text and TextButton, with the action label passed as a text parameter instead of a child slot. A
 * single glass top-bar object joins bar and body. The bar always samples it, and the content Box
 * records into it only when the blur setting uses a backdrop, in which case the bar is drawn
 * transparent. A preview at the end renders the screen with placeholder strings and no-op
 * callbacks.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.basic.TextButton

/**
 * Callers receive a PaddingValues with only top padding set, so bottom and side spacing must be
 * handled inside content.
 */
@Composable
fun AppNotifySenderBindingScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onAction: () -> Unit,
    actionText: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    // This one instance is shared by the bar's sample modifier and the Box's recorder, which is
    // what connects the two.
    val glassTopBar = rememberUiKitGlassTopBar()
    // The same flag chooses both the transparent bar colour and the recorder modifier, so the two
    // settings never disagree.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // Content insets keep only the horizontal sides of the system bars joined with the display
    // cutout, so no top or bottom system space reaches innerPadding. Because only the top value is
    // forwarded below, content receives none of the horizontal inset either.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    TextButton(
                        text = actionText,
                        onClick = onAction,
                    )
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize().then(
                if (usesBackdrop) glassTopBar.contentRecorder() else Modifier,
            ),
        ) {
            // Only the top bar's height is passed on to the content.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}

/**
 * This entry point exists only for the preview. Its lambdas do nothing, so tapping the back arrow
 * or the action in the preview has no effect.
 */
@MagiskMultiPreview
@Composable
private fun AppNotifySenderBindingScreenMiuixPreview() {
    AppNotifySenderBindingScreenMiuix(
        title = "Sample",
        onBack = {},
        onAction = {},
        actionText = "Sample",
        content = {
            Text(text = "Preview content")
        },
    )
}
