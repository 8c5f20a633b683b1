/*
 * Lists the color roles that appColor maps onto either the Material 3 or the Miuix color scheme;
 * both when tables there are exhaustive, so a new entry here fails compilation until each gains a
 * branch.
 */
package io.github.dalbetor.uikit.theme

enum class AppColorRole {
    OnSurface,
    OnSurfaceVariant,
    Primary,
    OnPrimary,
    PrimaryContainer,
    OnPrimaryContainer,
    Secondary,
    SecondaryContainer,
    OnSecondaryContainer,
    Error,
    OnError,
    ErrorContainer,
    OnErrorContainer,
    Outline,
    SurfaceContainer,
    SurfaceContainerHigh,
    SurfaceVariant,
    Background,
    Tertiary,
    Scrim,
    SurfaceContainerLow,
    SurfaceContainerHighest,
    OutlineVariant,
    TertiaryContainer,
    OnTertiaryContainer,
    OnBackground,
}
