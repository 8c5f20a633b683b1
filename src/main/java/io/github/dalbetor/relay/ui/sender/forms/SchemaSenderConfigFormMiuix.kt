/*
 * Builds the same form page as the Material version, but with Miuix components: an icon back
 * button, the title and a TextButton for submit. The Scaffold's content insets are the system bars
 * joined with the display cutout and limited to the horizontal sides. As a result, innerPadding
 * carries the left and right insets as well as the top bar height. With a backdrop, the bar is
 * transparent and the body is recorded for the glass sample; otherwise the bar uses the chrome
 * color. A preview renders it with sample text.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.basic.TextButton
import top.yukonga.miuix.kmp.icon.MiuixIcons
import top.yukonga.miuix.kmp.icon.icons.useful.Back

/**
 * Takes the same parameters as the Material version, so a caller can swap between the two without
 * other changes.
 */
@Composable
internal fun SchemaSenderConfigFormMiuix(
    title: String,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    submitText: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    // One glassTopBar instance is shared by the bar's sample modifier and the body's recorder.
    val glassTopBar = rememberUiKitGlassTopBar()
    // Read once so the transparent bar and the recorder wrapping always agree.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Only horizontal system-bar and cutout insets reach innerPadding. Bottom insets are dropped,
    // so the content must handle the navigation bar itself if needed.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onDismiss) {
                        // With contentDescription set to null, the back icon has no spoken label
                        // of its own.
                        Icon(
                            imageVector = MiuixIcons.Useful.Back,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    TextButton(
                        text = submitText,
                        onClick = onSubmit,
                    )
                },
                containerColor = if (usesBackdrop) {
                    Color.Transparent
                } else {
                    // The opaque chrome color is used when there is no backdrop for the bar to
                    // show through.
                    chromeSurfaceColor()
                },
                windowInsets = WindowInsets.statusBars,
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier),
        ) {
            // Content receives the top bar's height and the horizontal insets as padding.
            val layoutDirection = LocalLayoutDirection.current
            // Start and end are resolved with the current layout direction, so each inset stays on
            // its physical side. For example, with a 30dp cutout on the left, start is 30dp in
            // LTR; in RTL the same 30dp comes back as end. Bottom is left at zero.
            content(
                PaddingValues(
                    start = innerPadding.calculateStartPadding(layoutDirection),
                    top = innerPadding.calculateTopPadding(),
                    end = innerPadding.calculateEndPadding(layoutDirection),
                ),
            )
        }
    }
}

/**
 * Shows the form with no-op callbacks and a single Text as its content.
 */
@MagiskMultiPreview
@Composable
private fun SchemaSenderConfigFormMiuixPreview() {
    SchemaSenderConfigFormMiuix(
        title = "Sample",
        onDismiss = {},
        onSubmit = {},
        submitText = "Sample",
        content = {
            Text(text = "Sample")
        },
    )
}
