package io.github.dalbetor.uikit.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import unnamed.e90

/** Resolves a color role against the active UI kit style. */
@Composable
fun appColor(role: AppColorRole): Color =
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        miuixColor(role)
    } else {
        // Any UiKitStyle value other than Miuix resolves through Material3.
        materialColor(role)
    }

/**
 * Each role maps to the same-named Material3 colorScheme slot, so results follow whatever
 * MaterialTheme is in scope.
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
 * Every role except Scrim reads e90.a.current on each call, so colors follow whatever that
 * provides at the call site.
 */
@Composable
@ReadOnlyComposable
private fun miuixColor(role: AppColorRole): Color =
    when (role) {
        AppColorRole.Primary -> e90.a.current.l()
        AppColorRole.OnPrimary -> e90.a.current.g()
        AppColorRole.PrimaryContainer -> e90.a.current.m()
        AppColorRole.OnPrimaryContainer -> e90.a.current.h()
        AppColorRole.Secondary -> e90.a.current.n()
        AppColorRole.SecondaryContainer -> e90.a.current.o()
        AppColorRole.OnSecondaryContainer -> e90.a.current.y.value
        AppColorRole.Background -> e90.a.current.b()
        AppColorRole.OnBackground -> e90.a.current.f()
        AppColorRole.OnSurface -> e90.a.current.i()
        AppColorRole.SurfaceContainer -> e90.a.current.q()
        AppColorRole.SurfaceContainerHigh -> e90.a.current.r()
        // The Miuix scheme has no separate low container; it reuses the plain container color.
        AppColorRole.SurfaceContainerLow -> e90.a.current.q()
        AppColorRole.SurfaceContainerHighest -> e90.a.current.T.value
        AppColorRole.SurfaceVariant -> e90.a.current.J.value
        AppColorRole.OnSurfaceVariant -> e90.a.current.k()
        AppColorRole.Error -> e90.a.current.e.value
        AppColorRole.OnError -> e90.a.current.f.value
        AppColorRole.ErrorContainer -> e90.a.current.g.value
        AppColorRole.OnErrorContainer -> e90.a.current.h.value
        AppColorRole.Outline -> e90.a.current.V.value
        AppColorRole.OutlineVariant -> e90.a.current.e()
        AppColorRole.Tertiary -> e90.a.current.c.value
        AppColorRole.TertiaryContainer -> e90.a.current.B.value
        AppColorRole.OnTertiaryContainer -> e90.a.current.C.value
        // A fixed literal, not read from e90.a.current, so the Miuix scrim stays the same whatever
        // scheme is active.
        AppColorRole.Scrim -> Color(0xFF000000)
    }
