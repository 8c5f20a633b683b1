/*
 * Renders text through one of two design systems, chosen by LocalUiKitStyle: Miuix uses BasicText
 * with a fully merged style, and any other style uses Material3 Text. Both AppText overloads take
 * the same path: resolve a concrete color, pick the role's theme style, optionally replace its
 * font family, then merge the remaining overrides. appTextStyle exposes the same role-to-style
 * choice without any overrides.
 */
@file:JvmName("AppTextKt")

package io.github.dalbetor.uikit.text

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextOverflow
import top.yukonga.miuix.kmp.theme.LocalContentColor as MiuixLocalContentColor
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
public fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    role: AppTextRole = AppTextRole.Body,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontFamily: FontFamily? = null,
    platformStyle: PlatformTextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
) {
    // The color is resolved before branching, so Color.Unspecified never reaches either text
    // composable and both paths draw the same fallback color.
    val resolvedColor = resolveAppTextColor(color)

    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        // BasicText takes no color or fontStyle parameters, so they are merged into the style
        // here; a null fontStyle or platformStyle keeps the role's own value.
        BasicText(
            text = text,
            modifier = modifier,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = miuixStyleFor(role).withFontFamily(fontFamily)
                .merge(color = resolvedColor, fontStyle = fontStyle, platformStyle = platformStyle),
        )
    } else {
        // Text receives an explicit color, which overrides the style's color; since resolvedColor
        // is never Unspecified, the resolved color always wins.
        Text(
            text = text,
            modifier = modifier,
            color = resolvedColor,
            fontStyle = fontStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = materialStyleFor(role).withFontFamily(fontFamily)
                .merge(platformStyle = platformStyle),
        )
    }
}

/**
 * Mirrors the String overload line for line, so any change to one must be made to the other; span
 * styles inside the AnnotatedString still apply on top of the base style.
 */
@Composable
public fun AppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    role: AppTextRole = AppTextRole.Body,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontFamily: FontFamily? = null,
    platformStyle: PlatformTextStyle? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
) {
    val resolvedColor = resolveAppTextColor(color)

    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        BasicText(
            text = text,
            modifier = modifier,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = miuixStyleFor(role).withFontFamily(fontFamily)
                .merge(color = resolvedColor, fontStyle = fontStyle, platformStyle = platformStyle),
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = resolvedColor,
            fontStyle = fontStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = materialStyleFor(role).withFontFamily(fontFamily)
                .merge(platformStyle = platformStyle),
        )
    }
}

/**
 * Returns only the role's base theme style, with no color, font or platform overrides applied.
 */
@Composable
public fun appTextStyle(role: AppTextRole): TextStyle {
    return if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        miuixStyleFor(role)
    } else {
        materialStyleFor(role)
    }
}

/**
 * The when is exhaustive over AppTextRole, so a new role fails to compile until it is mapped here
 * and in miuixStyleFor.
 */
@Composable
private fun materialStyleFor(role: AppTextRole): TextStyle {
    return when (role) {
        AppTextRole.Title -> MaterialTheme.typography.titleLarge
        AppTextRole.Subtitle -> MaterialTheme.typography.titleMedium
        AppTextRole.Body -> MaterialTheme.typography.bodyLarge
        AppTextRole.BodySmall -> MaterialTheme.typography.bodyMedium
        AppTextRole.Footnote -> MaterialTheme.typography.bodySmall
    }
}

@Composable
private fun miuixStyleFor(role: AppTextRole): TextStyle {
    return when (role) {
        AppTextRole.Title -> MiuixTheme.textStyles.title3
        AppTextRole.Subtitle -> MiuixTheme.textStyles.headline1
        AppTextRole.Body -> MiuixTheme.textStyles.body1
        AppTextRole.BodySmall -> MiuixTheme.textStyles.body2
        AppTextRole.Footnote -> MiuixTheme.textStyles.footnote1
    }
}

/**
 * Used only after both explicit and local content colors turn out to be unspecified.
 */
@Composable
private fun onSurfaceColor(): Color {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        return MiuixTheme.colorScheme.onSurface
    }
    return MaterialTheme.colorScheme.onSurface
}

// An unspecified color falls back to the local content color, then to the theme's onSurface color.
@Composable
private fun resolveAppTextColor(color: Color): Color {
    // Any explicit color, including a transparent one, is returned unchanged.
    if (color != Color.Unspecified) {
        return color
    }

    return if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        MiuixLocalContentColor.current
            .takeIf { it != Color.Unspecified }
            ?: onSurfaceColor()
    } else {
        LocalContentColor.current
            .takeIf { it != Color.Unspecified }
            ?: onSurfaceColor()
    }
}

/**
 * A null family returns the same style, so the role's own font family is kept.
 */
private fun TextStyle.withFontFamily(fontFamily: FontFamily?): TextStyle {
    return if (fontFamily != null) {
        copy(fontFamily = fontFamily)
    } else {
        this
    }
}
