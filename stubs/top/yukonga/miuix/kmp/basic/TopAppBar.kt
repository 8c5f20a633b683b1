// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: Miuix top app
// bars and their scroll behaviour. The large bar shows a big title that folds away as the content
// scrolls up; the small bar shows one centred title row.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** Tracks how far the large title has folded away (0 = shown, limit = hidden). */
class ScrollBehavior internal constructor() {
    var heightOffsetLimit by mutableFloatStateOf(0f)
    var heightOffset by mutableFloatStateOf(0f)

    val collapsedFraction: Float
        get() = if (heightOffsetLimit != 0f) heightOffset / heightOffsetLimit else 0f

    val nestedScrollConnection: NestedScrollConnection = object : NestedScrollConnection {
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            // Scrolling up folds the title first.
            if (available.y >= 0f) return Offset.Zero
            val old = heightOffset
            heightOffset = (heightOffset + available.y).coerceIn(heightOffsetLimit, 0f)
            return Offset(0f, heightOffset - old)
        }

        override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
            // Scrolling down unfolds it once the list is back at its top.
            if (available.y <= 0f) return Offset.Zero
            val old = heightOffset
            heightOffset = (heightOffset + available.y).coerceIn(heightOffsetLimit, 0f)
            return Offset(0f, heightOffset - old)
        }
    }
}

@Composable
fun MiuixScrollBehavior(): ScrollBehavior = remember { ScrollBehavior() }

@Composable
fun TopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    color: Color = MiuixTheme.colorScheme.surface,
    largeTitle: String? = null,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: ScrollBehavior? = null,
    defaultWindowInsetsPadding: Boolean = true,
    horizontalPadding: Dp = 26.dp,
) {
    val fraction = scrollBehavior?.collapsedFraction ?: 0f
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .then(if (defaultWindowInsetsPadding) Modifier.windowInsetsPadding(WindowInsets.statusBars) else Modifier),
    ) {
        TitleRow(title.takeIf { fraction >= 1f } ?: "", navigationIcon, actions)
        // The large title: its measured height becomes the fold limit of the scroll behaviour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .layout { measurable, constraints ->
                    val placeable = measurable.measure(constraints)
                    scrollBehavior?.heightOffsetLimit = -placeable.height.toFloat()
                    val offset = (scrollBehavior?.heightOffset ?: 0f).roundToInt()
                    val height = (placeable.height + offset).coerceAtLeast(0)
                    layout(placeable.width, height) { placeable.place(0, 0) }
                }
                .graphicsLayer { alpha = 1f - fraction },
        ) {
            Text(
                text = largeTitle ?: title,
                modifier = Modifier.padding(horizontal = horizontalPadding, vertical = 8.dp),
                style = MiuixTheme.textStyles.title1,
                color = MiuixTheme.colorScheme.onSurface,
            )
        }
    }
}

@Composable
fun SmallTopAppBar(
    title: String,
    modifier: Modifier = Modifier,
    color: Color = MiuixTheme.colorScheme.surface,
    navigationIcon: @Composable () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    scrollBehavior: ScrollBehavior? = null,
    defaultWindowInsetsPadding: Boolean = true,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color)
            .then(if (defaultWindowInsetsPadding) Modifier.windowInsetsPadding(WindowInsets.statusBars) else Modifier),
    ) {
        TitleRow(title, navigationIcon, actions)
    }
}

@Composable
private fun TitleRow(
    title: String,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    Box(modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 12.dp)) {
        Row(modifier = Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
            navigationIcon()
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 64.dp),
            style = MiuixTheme.textStyles.headline1,
            color = MiuixTheme.colorScheme.onSurface,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
        Row(modifier = Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically) {
            actions()
        }
    }
}
