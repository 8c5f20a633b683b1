/*
 * Builds a full-screen editor shell with a top bar that holds a back button and an optional text
 * action, then hands the body to a caller-supplied composable. One glass top-bar scope is shared:
 * the bar samples it, and when the blur setting uses a backdrop the content box records into it
 * while the bar turns transparent. Otherwise the bar uses the solid chrome color and nothing is
 * recorded.
 */
package io.github.dalbetor.relay.ui.smscoderule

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
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.basic.TextButton
import top.yukonga.miuix.kmp.icon.MiuixIcons
import top.yukonga.miuix.kmp.icon.icons.useful.Back

@Composable
fun SmsCodeRuleEditorScreenMiuix(
    title: String,
    onBackClick: () -> Unit,
    actionLabel: String,
    actionEnabled: Boolean,
    showAction: Boolean,
    onActionClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The same scope object feeds the bar's sampling modifier and the content recorder below, so
    // both sides of the glass effect refer to one surface.
    val topBarScope = rememberUiKitGlassTopBar()
    // The bar color and the content recording both depend on this one flag, so they always switch
    // together.
    val backdropSurfaceEnabled = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Only the horizontal sides of the system bars and display cutout are used as content insets.
    // The status bar inset is applied by the top bar through its own windowInsets.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
                navigationIcon = {
                    AppIconButton(onClick = onBackClick) {
                        // With a null contentDescription, the back icon has no spoken label of its
                        // own.
                        Icon(
                            imageVector = MiuixIcons.Useful.Back,
                            contentDescription = null,
                        )
                    }
                },
                actions = {
                    if (showAction) {
                        // When showAction is false the button is left out entirely. actionEnabled
                        // only affects the button while it is shown.
                        TextButton(
                            text = actionLabel,
                            onClick = onActionClick,
                            enabled = actionEnabled,
                        )
                    }
                },
                windowInsets = WindowInsets.statusBars,
                containerColor = if (backdropSurfaceEnabled) Color.Transparent else chromeSurfaceColor(),
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier.fillMaxSize()
                .then(if (backdropSurfaceEnabled) topBarScope.contentRecorder() else Modifier),
        ) {
            // Only the top padding of the scaffold is passed on to the content.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}

@MagiskMultiPreview
@Composable
private fun SmsCodeRuleEditorScreenMiuixPreview() {
    // Shows the action button visible and enabled, with placeholder text in the title, label and
    // body.
    SmsCodeRuleEditorScreenMiuix(
        title = "Sample",
        onBackClick = {},
        actionLabel = "Sample",
        actionEnabled = true,
        showAction = true,
        onActionClick = {},
    ) {
        Text(text = "Sample")
    }
}
