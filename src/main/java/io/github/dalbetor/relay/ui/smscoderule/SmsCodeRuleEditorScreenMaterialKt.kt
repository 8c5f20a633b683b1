/*
 * Builds the Material frame around the rule editor: a scaffold whose top bar holds a back button
 * and an optional action button, over a full-size box that hosts the caller's content. With a
 * backdrop blur, one glass scope records the content box and samples it into a transparent top
 * bar; otherwise the bar uses the solid chrome color.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

/**
 * actionVisible removes the button from the bar, while actionEnabled only disables it; content
 * gets padding with just a top value, so it must handle its own side and bottom insets.
 */
@Composable
fun SmsCodeRuleEditorScreenMaterial(
    title: String,
    onBack: () -> Unit,
    actionLabel: String,
    actionEnabled: Boolean,
    actionVisible: Boolean,
    onAction: () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    // Remembered so that the recorder on the content box and the sampler on the top bar share one
    // scope across recompositions.
    val topBarGlassScope = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // With contentWindowInsets zeroed, the inner top padding comes only from the measured top bar,
    // which pads itself for the status bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                navigationIcon = {
                    AppIconButton(
                        onClick = onBack,
                        icon = ComposableSingletonsSmsCodeRuleEditorScreenMaterialKt.backIcon
                    )
                },
                actions = {
                    if (actionVisible) {
                        Button(onClick = onAction, enabled = actionEnabled) {
                            Text(actionLabel)
                        }
                    }
                },
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                windowInsets = WindowInsets.statusBars,
                modifier = Modifier.uiKitSurfaceGlassSample(topBarGlassScope)
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) topBarGlassScope.contentRecorder() else Modifier),
            contentAlignment = Alignment.TopCenter
        ) {
            // Only the top inset of the scaffold is forwarded to the content.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
