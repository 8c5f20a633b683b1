/*
 * Stored-int keys for color spec versions, each mapped one to one onto a MaterialKolor spec
 * version.
 */
package io.github.dalbetor.uikit.theme

import com.materialkolor.dynamiccolor.ColorSpec.SpecVersion

/** 色彩规范。 */
enum class UiKitColorSpec(val value: Int) {
    Spec2021(0),
    Spec2025(1);

    fun toMaterialSpec(): SpecVersion = when (this) {
        Spec2021 -> SpecVersion.SPEC_2021
        Spec2025 -> SpecVersion.SPEC_2025
    }

    companion object {
        /**
         * Any int other than 0 or 1, such as 7, yields Spec2025.
         */
        fun fromValue(value: Int): UiKitColorSpec =
            entries.firstOrNull { it.value == value } ?: Spec2025
    }
}
