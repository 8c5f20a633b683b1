/*
 * Builds a full-screen form page whose top bar has a back button, the title and a submit Button,
 * and whose body comes from the caller's content lambda. When the current surface-blur setting
 * uses a backdrop, the bar is transparent and the body Box is wrapped in the glass top bar's
 * content recorder, while the bar carries the matching glass sample modifier. Otherwise the bar
 * gets the solid chrome color and the body is left unwrapped.
 */
package io.github.dalbetor.relay.ui.sender.forms

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/**
 * onDismiss runs from the navigation button and onSubmit from the submit Button, and content is
 * called once inside the body Box.
 */
@Composable
internal fun SchemaSenderConfigFormMaterial(
    title: String,
    onDismiss: () -> Unit,
    onSubmit: () -> Unit,
    submitText: String,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same glassTopBar value goes to both the bar's sample modifier and the body's recorder,
    // which links the two.
    val glassTopBar = rememberUiKitGlassTopBar()
    // This is read once so the bar color and the recorder wrapping follow the same value.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // contentWindowInsets is zero, so innerPadding holds only the space the top bar takes,
    // including its status-bar inset.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onDismiss, icon = `ComposableSingletons$SchemaSenderConfigFormMaterialKt`.`lambda$2120959501`)
                },
                actions = {
                    Button(
                        onClick = onSubmit,
                    ) {
                        Text(submitText)
                    }
                },
                containerColor = if (usesBackdrop) {
                    Color.Transparent
                } else {
                    // With no backdrop, the bar draws its own opaque surface instead of showing
                    // recorded content through it.
                    chromeSurfaceColor()
                },
                windowInsets = WindowInsets.statusBars,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier),
        ) {
            // Content only receives the top bar's height as padding.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
