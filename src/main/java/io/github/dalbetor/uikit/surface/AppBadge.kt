/*
 * Renders a short single-line label inside a tinted container, using a Miuix card or a Material 3
 * surface depending on the style supplied through LocalUiKitStyle. Colors left Unspecified fall
 * back to the active theme's secondary container pair through the private orElse helper.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.Card as MiuixCard
import top.yukonga.miuix.kmp.basic.Text as MiuixText
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun AppBadge(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Unspecified,
    textColor: Color = Color.Unspecified,
    shape: Shape = MaterialTheme.shapes.small,
    padding: PaddingValues = PaddingValues(8.dp, 2.dp, 8.dp, 2.dp)
) {
    // The Miuix branch does not use the shape parameter or the labelMedium style, so the card's
    // own defaults apply there.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixCard(
            modifier = modifier,
            color = backgroundColor.orElse(MiuixTheme.colorScheme.secondaryContainer),
            contentColor = textColor.orElse(MiuixTheme.colorScheme.onSecondaryContainer)
        ) {
            // One line with no wrapping and an ellipsis cuts long text instead of letting the
            // badge grow. The padding sits inside the container, so the tint covers it.
            MiuixText(
                text = text,
                modifier = Modifier.padding(padding),
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
        // The early return stops the Material surface from also being emitted.
        return
    }
    Surface(
        modifier = modifier,
        shape = shape,
        color = backgroundColor.orElse(MaterialTheme.colorScheme.secondaryContainer),
        contentColor = textColor.orElse(MaterialTheme.colorScheme.onSecondaryContainer)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(padding),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
    }
}

// Falls back to the theme color when no explicit color was given.
private fun Color.orElse(fallback: Color): Color =
    if (this == Color.Unspecified) fallback else this
