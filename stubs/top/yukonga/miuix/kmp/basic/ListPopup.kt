// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix list
// popup, shown as a Compose Popup anchored below its parent.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun ListPopup(
    show: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopEnd,
    content: @Composable () -> Unit,
) {
    if (!show) return
    Popup(
        alignment = alignment,
        offset = IntOffset(0, 0),
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(focusable = true),
    ) {
        val shape = RoundedCornerShape(16.dp)
        Column(
            modifier = modifier
                .shadow(8.dp, shape)
                .clip(shape)
                .background(MiuixTheme.colorScheme.surfaceContainer),
        ) { content() }
    }
}

@Composable
fun ListPopupColumn(content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.width(220.dp).verticalScroll(rememberScrollState()),
        content = content,
    )
}
