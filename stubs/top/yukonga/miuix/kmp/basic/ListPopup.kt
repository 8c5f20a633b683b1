// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix list
// popup, shown as a Compose Popup anchored below its parent.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** Places a list popup against its anchor, inside the window less the margins. */
interface PopupPositionProvider {
    fun calculatePosition(
        anchorBounds: IntRect,
        windowBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        popupMargin: IntRect,
        alignment: Align,
    ): IntOffset

    fun getMargins(): PaddingValues

    enum class Align { Start, End, TopStart, TopEnd, BottomStart, BottomEnd }
}

@Composable
fun ListPopup(
    show: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopEnd,
    popupPositionProvider: PopupPositionProvider? = null,
    content: @Composable () -> Unit,
) {
    if (!show) return
    val popupContent: @Composable () -> Unit = {
        val shape = RoundedCornerShape(16.dp)
        Column(
            modifier = modifier
                .shadow(8.dp, shape)
                .clip(shape)
                .background(MiuixTheme.colorScheme.surfaceContainer),
        ) { content() }
    }
    if (popupPositionProvider == null) {
        Popup(
            alignment = alignment,
            offset = IntOffset(0, 0),
            onDismissRequest = onDismissRequest,
            properties = PopupProperties(focusable = true),
            content = popupContent,
        )
        return
    }
    // The margins, in pixels, are handed to the provider as a rectangle of four insets.
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    val margins = popupPositionProvider.getMargins()
    val popupMargin = with(density) {
        IntRect(
            margins.calculateLeftPadding(direction).roundToPx(),
            margins.calculateTopPadding().roundToPx(),
            margins.calculateRightPadding(direction).roundToPx(),
            margins.calculateBottomPadding().roundToPx(),
        )
    }
    // When a position provider is given, this stub ignores the alignment argument and always
    // passes Align.End, whereas Miuix hands the provider the alignment the caller chose.
    val windowProvider = object : androidx.compose.ui.window.PopupPositionProvider {
        override fun calculatePosition(
            anchorBounds: IntRect,
            windowSize: IntSize,
            layoutDirection: LayoutDirection,
            popupContentSize: IntSize,
        ): IntOffset = popupPositionProvider.calculatePosition(
            anchorBounds,
            IntRect(0, 0, windowSize.width, windowSize.height),
            layoutDirection,
            popupContentSize,
            popupMargin,
            PopupPositionProvider.Align.End,
        )
    }
    Popup(
        popupPositionProvider = windowProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true),
        content = popupContent,
    )
}

@Composable
fun ListPopupColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.width(220.dp).verticalScroll(rememberScrollState()),
        content = content,
    )
}
