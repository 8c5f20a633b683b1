package io.github.dalbetor.uikit.text

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.localUiKitStyle
import unnamed.AlternateSpecHolder
import unnamed.BasicText
import unnamed.ColorComponents
import unnamed.ColorConstants
import unnamed.DefaultSpecHolder
import unnamed.FontFamilySpec
import unnamed.FontStyleSpec
import unnamed.LocalDefaultStyle
import unnamed.LocalMiuixTheme
import unnamed.Modifier
import unnamed.ModifierCompanion
import unnamed.PlatformTextStyleSpec
import unnamed.StyledText
import unnamed.Text
import unnamed.TextStyle
import unnamed.defaultSchemeHolder

/**
 * Under the Miuix style this renders BasicText with the Miuix role style, and otherwise Text with
 * the default typography. A non-null fontFamily replaces only the role's font family.
 */
@Composable
public fun AppText(
    text: String,
    modifier: Modifier = ModifierCompanion.empty,
    role: AppTextRole = AppTextRole.Body,
    color: Long = ColorComponents.color(0f, 0f, 0f, 0f, ColorConstants.unspecifiedSpace),
    fontStyle: FontStyleSpec? = null,
    fontFamily: FontFamilySpec? = null,
    platformStyle: PlatformTextStyleSpec? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = 1,
    softWrap: Boolean = true,
) {
    // The color is resolved before branching so that both renderers share the same fallback chain.
    val resolvedColor = resolveAppTextColor(color)

    if (localUiKitStyle.current == UiKitStyle.Miuix) {
        BasicText(
            text = text,
            modifier = modifier,
            color = resolvedColor,
            fontStyle = fontStyle,
            platformStyle = platformStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = miuixStyleFor(role).withFontFamily(fontFamily),
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = resolvedColor,
            fontStyle = fontStyle,
            platformStyle = platformStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = materialStyleFor(role).withFontFamily(fontFamily),
        )
    }
}

/**
 * This overload mirrors the String one for StyledText, so keep the two in step.
 */
@Composable
public fun AppText(
    text: StyledText,
    modifier: Modifier = ModifierCompanion.empty,
    role: AppTextRole = AppTextRole.Body,
    color: Long = ColorComponents.color(0f, 0f, 0f, 0f, ColorConstants.unspecifiedSpace),
    fontStyle: FontStyleSpec? = null,
    fontFamily: FontFamilySpec? = null,
    platformStyle: PlatformTextStyleSpec? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: Int = 1,
    softWrap: Boolean = true,
) {
    val resolvedColor = resolveAppTextColor(color)

    if (localUiKitStyle.current == UiKitStyle.Miuix) {
        BasicText(
            text = text,
            modifier = modifier,
            color = resolvedColor,
            fontStyle = fontStyle,
            platformStyle = platformStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = miuixStyleFor(role).withFontFamily(fontFamily),
        )
    } else {
        Text(
            text = text,
            modifier = modifier,
            color = resolvedColor,
            fontStyle = fontStyle,
            platformStyle = platformStyle,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            style = materialStyleFor(role).withFontFamily(fontFamily),
        )
    }
}

/**
 * Returns the role style without any fontFamily override, which is the style AppText starts from.
 */
@Composable
public fun appTextStyle(role: AppTextRole): TextStyle {
    return if (localUiKitStyle.current == UiKitStyle.Miuix) {
        miuixStyleFor(role)
    } else {
        materialStyleFor(role)
    }
}

@Composable
private fun materialStyleFor(role: AppTextRole): TextStyle {
    // This is exhaustive over AppTextRole, so a new role will not compile until both mappings
    // handle it.
    return when (role) {
        AppTextRole.Title -> LocalDefaultStyle.current.typography.titleStyle
        AppTextRole.Subtitle -> LocalDefaultStyle.current.typography.subtitleStyle
        AppTextRole.Body -> LocalDefaultStyle.current.typography.bodyStyle
        AppTextRole.BodySmall -> LocalDefaultStyle.current.typography.bodySmallStyle
        AppTextRole.Footnote -> LocalDefaultStyle.current.typography.footnoteStyle
    }
}

@Composable
private fun miuixStyleFor(role: AppTextRole): TextStyle {
    return when (role) {
        AppTextRole.Title -> LocalMiuixTheme.current.title
        AppTextRole.Subtitle -> LocalMiuixTheme.current.subtitle
        AppTextRole.Body -> LocalMiuixTheme.current.body
        AppTextRole.BodySmall -> LocalMiuixTheme.current.bodySmall
        AppTextRole.Footnote -> LocalMiuixTheme.current.footnote
    }
}

/**
 * Reads the color scheme of the active style so the fallback matches the renderer in use.
 */
@Composable
private fun onSurfaceColor(): Long {
    if (localUiKitStyle.current == UiKitStyle.Miuix) {
        return defaultSchemeHolder.current.onSurface
    }
    return LocalDefaultStyle.current.colorScheme.onSurface
}

// An unspecified color falls back to the local content color, then to the theme's onSurface color.
@Composable
private fun resolveAppTextColor(color: Long): Long {
    // An explicitly set color always wins, and no theme lookup happens.
    if (color != ColorComponents.color(0f, 0f, 0f, 0f, ColorConstants.unspecifiedSpace)) {
        return color
    }

    // Each style reads only its own local color holder, so a content color provided for the other
    // style is ignored.
    return if (localUiKitStyle.current == UiKitStyle.Miuix) {
        DefaultSpecHolder.defaultSpec.current.value
            .takeIf { it != ColorComponents.color(0f, 0f, 0f, 0f, ColorConstants.unspecifiedSpace) }
            ?: onSurfaceColor()
    } else {
        AlternateSpecHolder.alternateSpec.current.value
            .takeIf { it != ColorComponents.color(0f, 0f, 0f, 0f, ColorConstants.unspecifiedSpace) }
            ?: onSurfaceColor()
    }
}

/**
 * A null font family returns the role style as it is.
 */
private fun TextStyle.withFontFamily(fontFamily: FontFamilySpec?): TextStyle {
    return if (fontFamily != null) {
        copy(fontFamily = fontFamily)
    } else {
        this
    }
}
