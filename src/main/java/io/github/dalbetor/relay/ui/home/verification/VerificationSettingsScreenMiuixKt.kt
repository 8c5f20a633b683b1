/*
 * Lays out a settings screen inside a Miuix Scaffold whose top bar and content share one
 * remembered glass top bar state. When the surface blur reports a backdrop, the content box
 * records itself through that state and the top bar samples it. In that case the bar's container
 * is transparent so the sampled backdrop shows through. Otherwise the bar uses the chrome surface
 * color and nothing is recorded. Callers supply the title, back action, snackbar state and a
 * content lambda that receives only the top padding.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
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
import io.github.dalbetor.uikit.common.AppSnackbarHost
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Scaffold

/**
 * Scaffold for the verification settings screen: a glass top bar with a back button,
 * a snackbar host and the screen content padded below the top bar.
 */
@Composable
fun VerificationSettingsScreenMiuix(
    title: String,
    onBack: () -> Unit,
    snackbarHostState: AppSnackbarHostState,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Remembered so that the top bar's sample modifier and the content's recorder refer to the
    // same state on every recomposition.
    val glassTopBar = rememberUiKitGlassTopBar()
    // Read once here so that the bar color and the content recorder are both decided by the same
    // flag.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Content insets keep only the horizontal sides of the system bars and display cutout, while
    // the top bar takes the status bar insets itself.
    Scaffold(
        topBar = {
            // With a backdrop the glass sample supplies the background, so the bar stays transparent.
            val containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor()
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) {
                        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = containerColor,
            )
        },
        snackbarHost = {
            AppSnackbarHost(snackbarHostState, Modifier.navigationBarsPadding())
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { padding ->
        Box(
            modifier = Modifier.fillMaxSize()
                .then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier),
        ) {
            // Only the top padding reaches the content, and the horizontal scaffold padding is
            // dropped here, so the content must handle side insets itself.
            content(PaddingValues(top = padding.calculateTopPadding()))
        }
    }
}

@MagiskMultiPreview
@Composable
private fun VerificationSettingsScreenMiuixPreview() {
    VerificationSettingsScreenMiuix(
        title = "Sample",
        onBack = {},
        snackbarHostState = AppSnackbarHostState(),
    ) { }
}
