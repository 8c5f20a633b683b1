/*
 * Draws a surface or card with either Miuix or Material 3 components, picking the library from
 * LocalUiKitStyle at composition time. Callers pass one set of parameters, and each wrapper maps
 * them onto the active library's component. Colors default to Color.Unspecified and are resolved
 * through orElse against the active theme, so a color the caller supplies is used as given.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Shape
import top.yukonga.miuix.kmp.basic.Surface as MiuixSurface
import top.yukonga.miuix.kmp.theme.MiuixTheme

/**
 * Color and contentColor resolve independently, so passing only color still gives onSurface
 * content. In Miuix, tonal 2.dp with shadow 0.dp gives elevation 2.dp, while tonal 2.dp with
 * shadow 4.dp gives 4.dp.
 */
@Composable
fun AppSurface(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    shape: Shape = MaterialTheme.shapes.medium,
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) {
    // Any style other than Miuix takes the Material 3 path. Because the local is read during
    // composition, changing it swaps the underlying component.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixSurface(
            modifier = modifier,
            shape = shape,
            color = color.orElse(MiuixTheme.colorScheme.surface),
            contentColor = contentColor.orElse(MiuixTheme.colorScheme.onSurface),
            // The Miuix surface has a single elevation; the shadow elevation wins when set.
            elevation = if (shadowElevation > 0.dp) shadowElevation else tonalElevation,
            content = content,
        )
    } else {
        Surface(
            modifier = modifier,
            shape = shape,
            color = color.orElse(MaterialTheme.colorScheme.surface),
            contentColor = contentColor.orElse(MaterialTheme.colorScheme.onSurface),
            tonalElevation = tonalElevation,
            shadowElevation = shadowElevation,
            content = content,
        )
    }
}

/**
 * A null onClick gives a non-clickable card, and a non-null one gives a clickable card in either
 * library.
 */
@Composable
fun AppCard(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    contentColor: Color = Color.Unspecified,
    shape: Shape = MaterialTheme.shapes.medium,
    elevation: Dp = 0.dp,
    border: BorderStroke? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        // onClick is a read-only parameter, so the else branch smart-casts it to a non-null
        // function for the clickable Miuix call.
        if (onClick == null) {
            MiuixSurface(
                modifier = modifier,
                shape = shape,
                color = color.orElse(MiuixTheme.colorScheme.surface),
                contentColor = contentColor.orElse(MiuixTheme.colorScheme.onSurface),
                elevation = elevation,
                content = content,
            )
        } else {
            MiuixSurface(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                color = color.orElse(MiuixTheme.colorScheme.surface),
                contentColor = contentColor.orElse(MiuixTheme.colorScheme.onSurface),
                elevation = elevation,
                content = content,
            )
        }
    } else {
        // These are resolved once and shared by both Card calls. The default container here is
        // surfaceContainer, unlike the surface default in AppSurface.
        val containerColor = color.orElse(MaterialTheme.colorScheme.surfaceContainer)
        val cardContentColor = contentColor.orElse(MaterialTheme.colorScheme.onSurface)
        if (onClick == null) {
            Card(
                modifier = modifier,
                shape = shape,
                colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = cardContentColor),
                elevation = CardDefaults.cardElevation(defaultElevation = elevation),
                border = border,
            ) {
                // The content lambda has no ColumnScope receiver, so it is invoked inside its own
                // Column within the card.
                Column { content() }
            }
        } else {
            Card(
                onClick = onClick,
                modifier = modifier,
                shape = shape,
                colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = cardContentColor),
                elevation = CardDefaults.cardElevation(defaultElevation = elevation),
                border = border,
            ) {
                Column { content() }
            }
        }
    }
}

// Uses the fallback when the color is left unspecified.
private fun Color.orElse(fallback: Color): Color = if (this == Color.Unspecified) fallback else this
