/*
 * Two composables build the same page frame: a titled top bar with an optional back button and
 * caller actions, the caller's content, and bottom and floating bars drawn over it.
 * PageScaffoldExpressive builds it on Material 3 and PageScaffoldMiuix on Miuix. In both, one
 * remembered glass handle joins the bar and the content Box. The bar samples it, and when the
 * surface blur uses a backdrop the content Box records into it. The bar's container is then
 * transparent. Content gets only a top padding and a modifier it is expected to apply to its
 * scrollable.
 */
@file:JvmName("PageScaffoldKt")

package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import io.github.dalbetor.uikit.theme.appColor
import top.yukonga.miuix.kmp.basic.MiuixScrollBehavior
import top.yukonga.miuix.kmp.utils.overScrollVertical
import androidx.compose.material.LocalContentColor as MaterialLocalContentColor
import top.yukonga.miuix.kmp.basic.Scaffold as MiuixScaffold
import top.yukonga.miuix.kmp.basic.TopAppBar as MiuixTopAppBar

/**
 * The bar collapses only if the caller puts the supplied contentModifier on its scrollable,
 * because the nested-scroll connection travels in that modifier and not on the Box.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PageScaffoldExpressive(
    title: String,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingBar: @Composable () -> Unit = {},
    content: @Composable (innerPadding: PaddingValues, contentModifier: Modifier) -> Unit,
) {
    // exitUntilCollapsed shrinks the bar as content scrolls up and expands it again only once the
    // content is back at its top.
    val scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(rememberTopAppBarState())
    // The bar and the content Box must use this same instance, or the bar would sample nothing
    // that the Box recorded.
    val glassTopBar = rememberUiKitGlassTopBar()
    // This one flag drives both the transparent container and the content recording, so the two
    // always agree.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // contentWindowInsets is zero, so innerPadding reflects only the top bar, which takes the
    // status bar inset itself through windowInsets.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AppTopBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                navigationIcon = {
                    if (onBack != null) {
                        // When onBack is null the navigation slot composes nothing, so no space is
                        // kept for a back button.
                        AppIconButton(onClick = onBack) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                },
                actions = actions,
                scrollBehavior = scrollBehavior,
                windowInsets = WindowInsets.statusBars,
                // With a backdrop the glass sample paints the bar, so the container stays clear.
                containerColor = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
            )
        },
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier),
        ) {
            // Only the top value is forwarded. If innerPadding were (start 16, top 64), content
            // would receive just top = 64.dp.
            content(
                PaddingValues(top = innerPadding.calculateTopPadding()),
                Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            )

            // Overlay bars
            Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                // The overlays are composed after the content so they draw above it. They add no
                // padding, so the content must leave room for them itself.
                floatingBar()
            }
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                bottomBar()
            }
        }
    }
}

/**
 * This has the same slots as the Material 3 version. Here nestedScroll sits on the Box, so the bar
 * reacts to scrolling anywhere inside it, and contentModifier carries only the overscroll effect.
 */
@Composable
fun PageScaffoldMiuix(
    title: String,
    onBack: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    floatingBar: @Composable () -> Unit = {},
    content: @Composable (innerPadding: PaddingValues, contentModifier: Modifier) -> Unit,
) {
    // This connects through the Box's nestedScroll below rather than through contentModifier.
    val scrollBehavior = MiuixScrollBehavior()
    val glassTopBar = rememberUiKitGlassTopBar()
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop

    // The scaffold takes the horizontal system-bar and display-cutout insets, but only
    // innerPadding's top value reaches the content.
    MiuixScaffold(
        topBar = {
            val contentColor = appColor(AppColorRole.OnSurface)
            MiuixTopAppBar(
                title = title,
                modifier = Modifier.uiKitSurfaceGlassSample(glassTopBar),
                // With a backdrop the glass sample paints the bar, so the container stays clear.
                color = if (usesBackdrop) Color.Transparent else chromeSurfaceColor(),
                navigationIcon = {
                    if (onBack != null) {
                        // Both the Material 3 and the Material LocalContentColor are set to
                        // OnSurface, so the back icon takes that tint whichever one it reads.
                        CompositionLocalProvider(
                            LocalContentColor provides contentColor,
                            MaterialLocalContentColor provides contentColor,
                        ) {
                            AppIconButton(onClick = onBack) {
                                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                            }
                        }
                    }
                },
                actions = {
                    CompositionLocalProvider(
                        LocalContentColor provides contentColor,
                        MaterialLocalContentColor provides contentColor,
                    ) {
                        // Caller actions get the same two content colors as the back icon.
                        actions()
                    }
                },
                scrollBehavior = scrollBehavior,
                horizontalPadding = 0.dp,
            )
        },
        contentWindowInsets = WindowInsets.systemBars
            .union(WindowInsets.displayCutout)
            .only(WindowInsetsSides.Horizontal),
    ) { innerPadding ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .then(if (usesBackdrop) glassTopBar.contentRecorder() else Modifier)
                .nestedScroll(scrollBehavior.nestedScrollConnection),
        ) {
            // The top padding is the Miuix bar's height, and overScrollVertical adds vertical
            // overscroll to whatever takes this modifier.
            content(
                PaddingValues(top = innerPadding.calculateTopPadding()),
                Modifier.overScrollVertical(),
            )

            // Overlay bars
            Box(modifier = Modifier.align(Alignment.BottomEnd)) {
                floatingBar()
            }
            // The bottom bar is centred along the bottom edge, and the floating bar above sits at
            // the bottom end.
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                bottomBar()
            }
        }
    }
}
