/*
 * Lays out the rule editor inside a Miuix Scaffold, mirroring the Material shell: a top bar with
 * the back icon and a save text button gated by saveEnabled, and the form in a box below. With a
 * backdrop blur the bar is transparent and samples the content that the box records; without it
 * the bar takes the chrome surface color. The two shells differ in their icons, in how the text
 * button takes its label and in the content insets.
 */
package io.github.dalbetor.relay.ui.rule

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
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import top.yukonga.miuix.kmp.basic.Icon
import top.yukonga.miuix.kmp.basic.Scaffold
import top.yukonga.miuix.kmp.basic.TextButton
import top.yukonga.miuix.kmp.icon.MiuixIcons
import top.yukonga.miuix.kmp.icon.icons.useful.Back

/** Miuix shell of the rule editor, with the same slots as the Material one. */
@Composable
internal fun RuleConfigScreenMiuix(
    title: String,
    onBack: () -> Unit,
    onSave: () -> Unit,
    saveText: String,
    saveEnabled: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // Unlike the Material shell, the content insets keep only the horizontal sides of the system
    // bars and the display cutout.
    Scaffold(
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) { Icon(imageVector = MiuixIcons.Useful.Back, contentDescription = null) }
                },
                actions = { TextButton(text = saveText, onClick = onSave, enabled = saveEnabled) },
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                windowInsets = WindowInsets.statusBars,
            )
        },
        contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.displayCutout).only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier)) {
            // Only innerPadding's top reaches the form, so no horizontal inset from the scaffold
            // is applied to it here.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
