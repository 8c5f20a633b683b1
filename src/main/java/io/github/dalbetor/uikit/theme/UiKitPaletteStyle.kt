/*
 * Palette styles keyed by stored ints 0 through 8, each mapped one to one onto the MaterialKolor
 * style of the same name, unlike the Miuix mapping, which collapses five of them.
 */
package io.github.dalbetor.uikit.theme

import com.materialkolor.PaletteStyle as MaterialStyle

/** 配色风格。 */
enum class UiKitPaletteStyle(val value: Int) {
    TonalSpot(0),
    Neutral(1),
    Vibrant(2),
    Expressive(3),
    Rainbow(4),
    FruitSalad(5),
    Monochrome(6),
    Fidelity(7),
    Content(8);

    /**
     * All nine entries keep their own style here.
     */
    fun toMaterialStyle(): MaterialStyle = when (this) {
        TonalSpot -> MaterialStyle.TonalSpot
        Neutral -> MaterialStyle.Neutral
        Vibrant -> MaterialStyle.Vibrant
        Expressive -> MaterialStyle.Expressive
        Rainbow -> MaterialStyle.Rainbow
        FruitSalad -> MaterialStyle.FruitSalad
        Monochrome -> MaterialStyle.Monochrome
        Fidelity -> MaterialStyle.Fidelity
        Content -> MaterialStyle.Content
    }

    companion object {
        /**
         * Ints outside 0 through 8, including negatives, fall back to TonalSpot, value 0.
         */
        fun fromValue(value: Int): UiKitPaletteStyle =
            entries.firstOrNull { it.value == value } ?: TonalSpot
    }
}
