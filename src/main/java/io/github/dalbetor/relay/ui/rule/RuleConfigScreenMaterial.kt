/*
 * Lays out the rule editor inside a Material Scaffold whose top bar carries the back icon and a
 * save text button enabled by saveEnabled. When the surface blur uses a backdrop, the bar turns
 * transparent and the content box records its drawing for the glass sample taken by the bar's
 * modifier. Otherwise the bar uses the chrome surface color and nothing is recorded.
 */
package io.github.dalbetor.relay.ui.rule

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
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

/** Material shell of the rule editor: back icon, a save action in the bar, the form below. */
@Composable
internal fun RuleConfigScreenMaterial(
    title: String,
    onBack: () -> Unit,
    onSave: () -> Unit,
    saveText: String,
    saveEnabled: Boolean,
    content: @Composable (PaddingValues) -> Unit,
) {
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    // contentWindowInsets are zeroed so the scaffold adds no system-bar padding of its own; the
    // rule form applies navigation bar padding itself.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    AppIconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
                },
                actions = { TextButton(onClick = onSave, enabled = saveEnabled) { Text(saveText) } },
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                windowInsets = WindowInsets.statusBars,
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(Modifier.fillMaxSize().then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier)) {
            // Only the top of innerPadding is passed on, so the form starts below the bar and
            // handles its other sides itself.
            content(PaddingValues(top = innerPadding.calculateTopPadding()))
        }
    }
}
