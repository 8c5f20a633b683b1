/*
 * Reconciles a chosen color spec with a palette style and translates both into Miuix theme types.
 * effectiveFor asks supportsSpec2025 whether the style can use Spec2025 and downgrades to Spec2021
 * when it cannot, and the two Miuix mappers then convert the results.
 */
package io.github.dalbetor.uikit.theme

import top.yukonga.miuix.kmp.theme.ColorSpec as MiuixColorSpec
import top.yukonga.miuix.kmp.theme.PaletteStyle as MiuixPaletteStyle

/**
 * Only Spec2025 paired with an unsupported style changes: Spec2025 with Rainbow gives Spec2021,
 * while Spec2021 always passes through unchanged.
 */
fun UiKitColorSpec.effectiveFor(style: UiKitPaletteStyle): UiKitColorSpec {
    return if (this == UiKitColorSpec.Spec2025 && !style.supportsSpec2025()) {
        UiKitColorSpec.Spec2021
    } else {
        this
    }
}

/**
 * The when has no else branch, so a new style entry fails to compile until it is classified here.
 */
fun UiKitPaletteStyle.supportsSpec2025(): Boolean {
    return when (this) {
        UiKitPaletteStyle.TonalSpot,
        UiKitPaletteStyle.Neutral,
        UiKitPaletteStyle.Vibrant,
        UiKitPaletteStyle.Expressive -> true
        UiKitPaletteStyle.Rainbow,
        UiKitPaletteStyle.FruitSalad,
        UiKitPaletteStyle.Monochrome,
        UiKitPaletteStyle.Fidelity,
        UiKitPaletteStyle.Content -> false
    }
}

internal fun UiKitColorSpec.toMiuixColorSpec(): MiuixColorSpec {
    return when (this) {
        UiKitColorSpec.Spec2021 -> MiuixColorSpec.Spec2021
        UiKitColorSpec.Spec2025 -> MiuixColorSpec.Spec2025
    }
}

internal fun UiKitPaletteStyle.toMiuixPaletteStyle(): MiuixPaletteStyle {
    return when (this) {
        UiKitPaletteStyle.TonalSpot -> MiuixPaletteStyle.TonalSpot
        UiKitPaletteStyle.Neutral -> MiuixPaletteStyle.Neutral
        UiKitPaletteStyle.Vibrant -> MiuixPaletteStyle.Vibrant
        UiKitPaletteStyle.Expressive -> MiuixPaletteStyle.Expressive
        // Miuix receives only four distinct styles from this mapping, and these five collapse to
        // TonalSpot.
        UiKitPaletteStyle.Rainbow,
        UiKitPaletteStyle.FruitSalad,
        UiKitPaletteStyle.Monochrome,
        UiKitPaletteStyle.Fidelity,
        UiKitPaletteStyle.Content -> MiuixPaletteStyle.TonalSpot
    }
}
