/*
 * Holds the LayerBackdrop of a glass top bar, so content inside the scope can record itself into
 * it.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.ui.Modifier

import com.kyant.backdrop.backdrops.LayerBackdrop
import com.kyant.backdrop.backdrops.layerBackdrop

class UiKitGlassTopBarScope internal constructor(
    internal val backdrop: LayerBackdrop,
) {
    /**
     * Apply this to the content whose drawing the backdrop should capture.
     */
    fun contentRecorder(): Modifier = Modifier.layerBackdrop(backdrop)
}
