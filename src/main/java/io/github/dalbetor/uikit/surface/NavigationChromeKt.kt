/*
 * Draws the app's navigation chrome (a top app bar, a side rail, a bottom bar and a floating bar),
 * each choosing at composition time between a Miuix rendering and a Material 3 rendering by
 * reading LocalUiKitStyle. Every public composable checks the style first, composes the Miuix
 * variant and returns early, otherwise falls through to the Material 3 path, so only one variant
 * is composed per call. The three navigation bars consume the same AppNavigationItemSpec list,
 * mapping its selected flag, click handler, icon, label, optional badge label and optional test
 * tag onto each library's item. On its Material path the floating bar can also draw a lens
 * backdrop through a private modifier helper.
 */
@file:JvmName("NavigationChromeKt")

package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.NavigationRailItemDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.lens
import io.github.dalbetor.uikit.glass.AppLiquidGlassNavigationBar
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.appColor
import top.yukonga.miuix.kmp.basic.NavigationDisplayMode
import top.yukonga.miuix.kmp.basic.ScrollBehavior
import top.yukonga.miuix.kmp.basic.SmallTopAppBar
import top.yukonga.miuix.kmp.basic.Text as MiuixText
import top.yukonga.miuix.kmp.theme.LocalContentColor as LocalMiuixContentColor
import androidx.compose.material3.Badge as MiuixBadge
import androidx.compose.material3.BadgedBox as MiuixBadgedBox
import top.yukonga.miuix.kmp.basic.NavigationBar as MiuixNavigationBar
import top.yukonga.miuix.kmp.basic.NavigationBarItem as MiuixNavigationBarItem

/**
 * Top app bar whose Miuix path uses miuixScrollBehavior and the library's default inset padding,
 * and whose Material path uses scrollBehavior, windowInsets and scrolledContainerColor; each path
 * ignores the other's scroll parameter.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTopBar(
    title: String,
    modifier: Modifier = Modifier,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: TopAppBarScrollBehavior? = null,
    miuixScrollBehavior: ScrollBehavior? = null,
    windowInsets: WindowInsets = WindowInsets.statusBars,
    containerColor: Color = Color(0),
    scrolledContainerColor: Color = Color(0),
) {
    // Resolved once so the Miuix content-color providers and the Material color set below share
    // one OnSurface tint.
    val tintedContentColor = appColor(AppColorRole.OnSurface)

    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        SmallTopAppBar(
            title = title,
            modifier = modifier,
            color = containerColor,
            navigationIcon = {
                if (navigationIcon != null) {
                    // Both the Material and the Miuix content-color locals are provided because
                    // the caller's icon may come from either library, and each library reads only
                    // its own local.
                    CompositionLocalProvider(
                        LocalContentColor provides tintedContentColor,
                        LocalMiuixContentColor provides tintedContentColor,
                    ) {
                        navigationIcon()
                    }
                }
            },
            actions = {
                CompositionLocalProvider(
                    LocalContentColor provides tintedContentColor,
                    LocalMiuixContentColor provides tintedContentColor,
                ) {
                    actions()
                }
            },
            scrollBehavior = miuixScrollBehavior,
            defaultWindowInsetsPadding = true,
        )
        // Returning here keeps the Material bar below from also being composed.
        return
    }

    // Only the navigation icon and title take the OnSurface tint on this path; actions keep the
    // action color that topAppBarColors supplies by default.
    TopAppBar(
        title = {
            Text(title)
        },
        modifier = modifier,
        navigationIcon = { navigationIcon?.invoke() },
        actions = actions,
        windowInsets = windowInsets,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = scrolledContainerColor,
            navigationIconContentColor = tintedContentColor,
            titleContentColor = tintedContentColor,
        ),
        scrollBehavior = scrollBehavior,
    )
}

/**
 * Side rail that lists one item per spec in list order, with an optional header above the items;
 * expanded controls label display on both paths.
 */
@Composable
fun AppNavigationRail(
    items: List<AppNavigationItemSpec>,
    modifier: Modifier = Modifier,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    expanded: Boolean = false,
) {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        // Maps the Boolean flag onto the rail's two-state enum so it can seed the saveable state.
        val expandedState = if (expanded) ExpandedState.Expanded else ExpandedState.Collapsed
        // The rail keeps its expansion across configuration changes.
        val railState = rememberSaveable(saver = CustomNavigationRailState.Saver) {
            // The expanded argument only seeds the initial state: rememberSaveable has no keys, so
            // later changes to expanded do not reach railState once it exists.
            CustomNavigationRailState(expandedState)
        }
        // fillMaxHeight is appended to the caller's modifier, so the rail spans the full height
        // whatever modifier is passed.
        CustomNavigationRail(railState, modifier.fillMaxHeight(), header) {
            items.forEach { item ->
                val badgeLabel = item.badgeLabel
                // A badge is drawn only for a non-null, non-blank label, so both null and a
                // whitespace-only label such as "  " give a plain item.
                if (!badgeLabel.isNullOrBlank()) {
                    MiuixBadgedBox(
                        badge = { MiuixBadge { MiuixText(badgeLabel) } },
                        modifier = Modifier.fillMaxWidth(),
                    ) {
                        // Arguments are positional (selected, onClick, icon, label, modifier), so
                        // they must stay in CustomNavigationRailItem's parameter order; a null
                        // testTag yields a bare Modifier.
                        CustomNavigationRailItem(
                            item.selected,
                            item.onClick,
                            item.icon,
                            item.label,
                            item.testTag?.let { Modifier.testTag(it) } ?: Modifier,
                        )
                    }
                } else {
                    CustomNavigationRailItem(
                        item.selected,
                        item.onClick,
                        item.icon,
                        item.label,
                        item.testTag?.let { Modifier.testTag(it) } ?: Modifier,
                    )
                }
            }
        }
        return
    }

    // Computed once outside the loop and shared by every item: selected icon and text use the
    // primary color, and the indicator uses primary at 24% alpha.
    val colors = NavigationRailItemDefaults.colors(
        selectedIconColor = MaterialTheme.colorScheme.primary,
        selectedTextColor = MaterialTheme.colorScheme.primary,
        indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.24f),
    )
    NavigationRail(
        modifier = modifier.fillMaxHeight(),
        header = header,
    ) {
        // With alwaysShowLabel tied to expanded, a collapsed Material rail shows the label only on
        // the selected item.
        items.forEach { item ->
            NavigationRailItem(
                selected = item.selected,
                onClick = item.onClick,
                icon = {
                    val badgeLabel = item.badgeLabel
                    if (!badgeLabel.isNullOrBlank()) {
                        BadgedBox(badge = { Badge { Text(badgeLabel) } }) {
                            // The label doubles as the icon's content description, so each item
                            // has accessible text even when its label is hidden.
                            Icon(item.icon, contentDescription = item.label)
                        }
                    } else {
                        Icon(item.icon, contentDescription = item.label)
                    }
                },
                modifier = item.testTag?.let { Modifier.testTag(it) } ?: Modifier,
                label = { Text(item.label) },
                alwaysShowLabel = expanded,
                colors = colors,
            )
        }
    }
}

/**
 * Bottom navigation bar; alwaysShowLabel picks the Miuix display mode or the Material label
 * visibility, and containerColor colors the bar on both paths.
 */
@Composable
fun AppBottomNavigationBar(
    items: List<AppNavigationItemSpec>,
    modifier: Modifier = Modifier,
    alwaysShowLabel: Boolean = false,
    containerColor: Color = Color(0),
) {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixNavigationBar(
            modifier = modifier,
            color = containerColor,
            mode = if (alwaysShowLabel) {
                NavigationDisplayMode.IconAndText
            } else {
                NavigationDisplayMode.IconWithSelectedLabel
            },
        ) {
            items.forEach { item ->
                val itemModifier = item.testTag?.let { Modifier.testTag(it) } ?: Modifier
                val badgeLabel = item.badgeLabel
                // Here only a null label suppresses the badge, so a blank label still produces an
                // empty badge, unlike the Material branches, which also skip blank labels.
                val badge: (@Composable () -> Unit)? = if (badgeLabel == null) {
                    null
                } else {
                    { MiuixBadge { MiuixText(badgeLabel) } }
                }
                MiuixNavigationBarItem(
                    selected = item.selected,
                    onClick = item.onClick,
                    icon = item.icon,
                    label = item.label,
                    modifier = itemModifier,
                    badge = badge,
                )
            }
        }
        return
    }

    val colors = NavigationBarItemDefaults.colors(
        selectedIconColor = MaterialTheme.colorScheme.primary,
        selectedTextColor = MaterialTheme.colorScheme.primary,
        indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.24f),
    )
    // navigationBarsPadding on this path keeps the items above the system navigation bar; the
    // Miuix branch above adds no such padding itself.
    NavigationBar(
        modifier = modifier.navigationBarsPadding(),
        containerColor = containerColor,
    ) {
        items.forEach { item ->
            NavigationBarItem(
                selected = item.selected,
                onClick = item.onClick,
                icon = {
                    val badgeLabel = item.badgeLabel
                    if (!badgeLabel.isNullOrBlank()) {
                        BadgedBox(badge = { Badge { Text(badgeLabel) } }) {
                            Icon(item.icon, contentDescription = item.label)
                        }
                    } else {
                        Icon(item.icon, contentDescription = item.label)
                    }
                },
                modifier = item.testTag?.let { Modifier.testTag(it) } ?: Modifier,
                label = { Text(item.label) },
                alwaysShowLabel = alwaysShowLabel,
                colors = colors,
            )
        }
    }
}

/**
 * Floating, pill-shaped navigation bar; the Miuix style hands every argument to
 * AppLiquidGlassNavigationBar, while the Material path builds an inset, rounded Surface that can
 * draw a lens backdrop when a LayerBackdrop is given.
 */
@Composable
fun AppFloatingNavigationBar(
    items: List<AppNavigationItemSpec>,
    modifier: Modifier = Modifier,
    alwaysShowLabel: Boolean = false,
    translucent: Boolean = false,
    backdrop: LayerBackdrop? = null,
    onValueChange: ((Float) -> Unit)? = null,
) {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        // All six arguments are forwarded positionally in this function's declaration order.
        AppLiquidGlassNavigationBar(
            items,
            modifier,
            alwaysShowLabel,
            translucent,
            backdrop,
            onValueChange,
        )
        return
    }

    // One shape instance is shared by the Surface and the backdrop helper, so the painted
    // container and the lens effect have the same 28dp corners.
    val shape = RoundedCornerShape(28.dp)
    // Modifier order matters: the 16dp/8dp margin and the system-bar inset are applied before the
    // backdrop, so the lens draws inside the same box the Surface paints.
    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .navigationBarsPadding()
            .staticChromeBackdrop(backdrop, shape),
        shape = shape,
        color = MaterialTheme.colorScheme.surfaceContainer.copy(alpha = if (translucent) 0.86f else 1f),
        tonalElevation = 3.dp,
        shadowElevation = 4.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Colors are rebuilt inside the loop for each item, but every item gets the same
            // values as in the other bars.
            items.forEach { item ->
                val colors = NavigationBarItemDefaults.colors(
                    selectedIconColor = MaterialTheme.colorScheme.primary,
                    selectedTextColor = MaterialTheme.colorScheme.primary,
                    indicatorColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.24f),
                )
                NavigationBarItem(
                    selected = item.selected,
                    onClick = item.onClick,
                    icon = {
                        val badgeLabel = item.badgeLabel
                        if (!badgeLabel.isNullOrBlank()) {
                            BadgedBox(badge = { Badge { Text(badgeLabel) } }) {
                                Icon(item.icon, contentDescription = item.label)
                            }
                        } else {
                            Icon(item.icon, contentDescription = item.label)
                        }
                    },
                    modifier = Modifier.weight(1f),
                    label = { Text(item.label) },
                    alwaysShowLabel = alwaysShowLabel,
                    colors = colors,
                )
            }
        }
    }
}

/**
 * Adds a lens backdrop clipped to the given shape, or leaves the chain unchanged when no backdrop
 * is supplied.
 */
private fun Modifier.staticChromeBackdrop(
    backdrop: LayerBackdrop?,
    shape: RoundedCornerShape,
): Modifier {
    // With no backdrop, the receiver is returned unchanged, so the floating bar is just the plain
    // Surface.
    if (backdrop == null) {
        return this
    }
    // Both lens values are 18dp converted to pixels with the current density, so at density 2.0
    // each becomes 36px; the shape lambda always returns the same fixed shape.
    return drawBackdrop(
        backdrop = backdrop,
        shape = { shape },
        effects = { lens(18f.dp.toPx(), 18f.dp.toPx()) },
    )
}
