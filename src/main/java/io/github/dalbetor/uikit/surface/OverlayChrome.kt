package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * A page whose header floats over the content: the content column starts below headerHeight and
 * keeps bottomPadding free; the header is moved up by headerVisibleOffsetPx and reports its
 * measured height.
 */
@Composable
fun OverlayHeaderScaffold(
    headerHeight: Dp,
    bottomPadding: Dp,
    headerVisibleOffsetPx: Float,
    onHeaderHeightPxChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    topContent: @Composable () -> Unit,
    content: @Composable (ColumnScope) -> Unit,
) {
    Box(modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize().padding(top = headerHeight, bottom = bottomPadding)) {
            content(this)
        }
        Box(
            Modifier
                .fillMaxWidth()
                .offset { IntOffset(0, headerVisibleOffsetPx.roundToInt()) }
                .onSizeChanged { onHeaderHeightPxChange(it.height) },
        ) {
            topContent()
        }
    }
}
