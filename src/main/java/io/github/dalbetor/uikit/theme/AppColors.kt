/*
 * Turns an AppColorRole into a concrete Color by reading LocalUiKitStyle and then handing the role
 * to one of two when tables, one over MaterialTheme.colorScheme and one over
 * MiuixTheme.colorScheme. The lookup reads composition locals, so it can only run from composable
 * code, and the color it returns comes from whichever theme provider encloses the call site.
 * Material roles map one to one by name, while several Miuix roles borrow a nearby slot or a fixed
 * value, so one role can land on differently named slots depending on the style.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import top.yukonga.miuix.kmp.theme.MiuixTheme

/** Resolves a color role against the active UI kit style. */
@Composable
fun appColor(role: AppColorRole): Color =
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        miuixColor(role)
    } else {
        // Every style other than Miuix takes the Material table, so the Material scheme is the
        // default path.
        materialColor(role)
    }

/**
 * Straight name-for-name mapping onto the Material 3 color scheme; no role is substituted or
 * hardcoded here, unlike in the Miuix table below.
 */
@Composable
@ReadOnlyComposable
private fun materialColor(role: AppColorRole): Color =
    when (role) {
        AppColorRole.Primary -> MaterialTheme.colorScheme.primary
        AppColorRole.OnPrimary -> MaterialTheme.colorScheme.onPrimary
        AppColorRole.PrimaryContainer -> MaterialTheme.colorScheme.primaryContainer
        AppColorRole.OnPrimaryContainer -> MaterialTheme.colorScheme.onPrimaryContainer
        AppColorRole.Secondary -> MaterialTheme.colorScheme.secondary
        AppColorRole.SecondaryContainer -> MaterialTheme.colorScheme.secondaryContainer
        AppColorRole.OnSecondaryContainer -> MaterialTheme.colorScheme.onSecondaryContainer
        AppColorRole.Background -> MaterialTheme.colorScheme.background
        AppColorRole.OnBackground -> MaterialTheme.colorScheme.onBackground
        AppColorRole.OnSurface -> MaterialTheme.colorScheme.onSurface
        AppColorRole.SurfaceContainer -> MaterialTheme.colorScheme.surfaceContainer
        AppColorRole.SurfaceContainerHigh -> MaterialTheme.colorScheme.surfaceContainerHigh
        AppColorRole.SurfaceContainerLow -> MaterialTheme.colorScheme.surfaceContainerLow
        AppColorRole.SurfaceContainerHighest -> MaterialTheme.colorScheme.surfaceContainerHighest
        AppColorRole.SurfaceVariant -> MaterialTheme.colorScheme.surfaceVariant
        AppColorRole.OnSurfaceVariant -> MaterialTheme.colorScheme.onSurfaceVariant
        AppColorRole.Error -> MaterialTheme.colorScheme.error
        AppColorRole.OnError -> MaterialTheme.colorScheme.onError
        AppColorRole.ErrorContainer -> MaterialTheme.colorScheme.errorContainer
        AppColorRole.OnErrorContainer -> MaterialTheme.colorScheme.onErrorContainer
        AppColorRole.Outline -> MaterialTheme.colorScheme.outline
        AppColorRole.OutlineVariant -> MaterialTheme.colorScheme.outlineVariant
        AppColorRole.Tertiary -> MaterialTheme.colorScheme.tertiary
        AppColorRole.TertiaryContainer -> MaterialTheme.colorScheme.tertiaryContainer
        AppColorRole.OnTertiaryContainer -> MaterialTheme.colorScheme.onTertiaryContainer
        AppColorRole.Scrim -> MaterialTheme.colorScheme.scrim
    }

/**
 * Every role except Scrim reads MiuixTheme.colorScheme on each call, so colors follow whatever that
 * provides at the call site.
 */
@Composable
@ReadOnlyComposable
private fun miuixColor(role: AppColorRole): Color =
    when (role) {
        AppColorRole.Primary -> MiuixTheme.colorScheme.primary
        AppColorRole.OnPrimary -> MiuixTheme.colorScheme.onPrimary
        AppColorRole.PrimaryContainer -> MiuixTheme.colorScheme.primaryContainer
        AppColorRole.OnPrimaryContainer -> MiuixTheme.colorScheme.onPrimaryContainer
        AppColorRole.Secondary -> MiuixTheme.colorScheme.secondary
        AppColorRole.SecondaryContainer -> MiuixTheme.colorScheme.secondaryContainer
        AppColorRole.OnSecondaryContainer -> MiuixTheme.colorScheme.onSecondaryContainer
        AppColorRole.Background -> MiuixTheme.colorScheme.background
        AppColorRole.OnBackground -> MiuixTheme.colorScheme.onBackground
        AppColorRole.OnSurface -> MiuixTheme.colorScheme.onSurface
        AppColorRole.SurfaceContainer -> MiuixTheme.colorScheme.surfaceContainer
        AppColorRole.SurfaceContainerHigh -> MiuixTheme.colorScheme.surfaceContainerHigh
        // The Miuix scheme has no separate low container; it reuses the plain container color.
        AppColorRole.SurfaceContainerLow -> MiuixTheme.colorScheme.surfaceContainer
        AppColorRole.SurfaceContainerHighest -> MiuixTheme.colorScheme.surfaceContainerHighest
        AppColorRole.SurfaceVariant -> MiuixTheme.colorScheme.surfaceVariant
        // OnSurfaceVariant reads onSurfaceVariantSummary rather than a slot of the same name, so
        // editing this branch changes every appColor(OnSurfaceVariant) result under Miuix.
        AppColorRole.OnSurfaceVariant -> MiuixTheme.colorScheme.onSurfaceVariantSummary
        AppColorRole.Error -> MiuixTheme.colorScheme.error
        AppColorRole.OnError -> MiuixTheme.colorScheme.onError
        AppColorRole.ErrorContainer -> MiuixTheme.colorScheme.errorContainer
        AppColorRole.OnErrorContainer -> MiuixTheme.colorScheme.onErrorContainer
        AppColorRole.Outline -> MiuixTheme.colorScheme.outline
        // OutlineVariant takes the Miuix dividerLine color, so under Miuix it always equals that
        // divider color.
        AppColorRole.OutlineVariant -> MiuixTheme.colorScheme.dividerLine
        // Tertiary reuses primary, so under Miuix appColor(Tertiary) and appColor(Primary) return
        // the same color, while TertiaryContainer below still reads its own slot.
        AppColorRole.Tertiary -> MiuixTheme.colorScheme.primary
        AppColorRole.TertiaryContainer -> MiuixTheme.colorScheme.tertiaryContainer
        AppColorRole.OnTertiaryContainer -> MiuixTheme.colorScheme.onTertiaryContainer
        // A fixed literal, not read from MiuixTheme.colorScheme, so the Miuix scrim stays the same whatever
        // scheme is active.
        AppColorRole.Scrim -> Color(0xFF000000)
    }
