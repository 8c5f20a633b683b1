/*
 * Shared pieces of the glass look: a capsule shape, the panel easing, an API-level gate for blur,
 * gravity and light value types, and the adapter to the backdrop library. toHighlight wraps a
 * HighlightSpec in TwoLightHighlightStyle. The library calls its createShader with a DrawScope,
 * and each call builds fresh gradients from the spec.
 */
package io.github.dalbetor.uikit.glass

import android.graphics.ComposeShader
import android.graphics.PorterDuff
import android.graphics.RadialGradient
import android.graphics.Shader
import android.os.Build
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.EaseOut
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.RuntimeShaderCache
import com.kyant.backdrop.highlight.Highlight
import kotlin.math.max

/** Shapes of the glass bar and its indicator: a capsule. */
object GlassShapes {
    /**
     * 50 percent of the shorter side rounds both ends fully, whatever the width.
     */
    val bar: Shape = RoundedCornerShape(percent = 50)
}

/** Easing of the elastic panel shift while the bar is dragged. */
val PanelEasing: Easing = EaseOut

/** Backdrop blur and lens effects need RenderEffect, which Android has from 12 (API 31). */
fun isBlurEnabled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/** Smoothed gravity direction read from the gravity sensor, each axis about ±1. */
data class GravityVector(val x: Float, val y: Float) {
    companion object {
        val Zero = GravityVector(0f, 0f)
    }
}

/** A light position relative to the shape: x and y as fractions of its size, z its depth. */
data class Offset3(val x: Float, val y: Float, val z: Float)

/**
 * A light for TwoLightHighlightStyle. Its intensity is multiplied by the matching whiteIntensity,
 * and the product, clamped to 0..1, becomes the glow's alpha.
 */
data class HighlightLight(val pos: Offset3, val color: Color, val intensity: Float)

/** Edge highlight lit by two lights; color tints the whole edge, edgeWidth is in dp. */
data class HighlightStyle(
    val color: Color,
    val edgeWidth: Float,
    val light1: HighlightLight,
    val light2: HighlightLight,
)

/** A two-light edge highlight; whiteIntensity1 and 2 scale light1 and light2. */
data class HighlightSpec(
    val whiteIntensity1: Float,
    val whiteIntensity2: Float,
    val style: HighlightStyle,
)

/**
 * The backdrop library draws the highlight along the shape's edge with the style's shader. Each
 * light is a radial glow centred at its position on the shape; a deeper light (larger |z|)
 * spreads wider. The two glows are added over the edge colour.
 */
fun HighlightSpec.toHighlight(): Highlight =
    Highlight(width = style.edgeWidth.dp, style = TwoLightHighlightStyle(this))

private class TwoLightHighlightStyle(private val spec: HighlightSpec) :
    com.kyant.backdrop.highlight.HighlightStyle {
    override val color: Color get() = spec.style.color
    /**
     * Plus adds the highlight's light onto what lies beneath, so it can only brighten.
     */
    override val blendMode: BlendMode get() = BlendMode.Plus

    override fun DrawScope.createShader(shape: Shape, runtimeShaderCache: RuntimeShaderCache): Shader {
        val edge = spec.style.color
        fun glow(light: HighlightLight, intensity: Float): Shader {
            // Base radius is half the larger side, widened by |z|: a 300x60 shape with z = 0.5
            // gives 300 * (0.5 + 0.5) = 300.
            val radius = max(size.width, size.height) * (0.5f + kotlin.math.abs(light.pos.z))
            // For example, light intensity 0.8 times whiteIntensity 1.5 is 1.2, which is clamped
            // to 1.
            val alpha = (light.intensity * intensity).coerceIn(0f, 1f)
            // Fades from the light colour to the edge colour at zero alpha, so the glow vanishes
            // at the radius and CLAMP keeps it transparent beyond. The floor of 1 keeps Android
            // from rejecting a zero radius on an empty shape.
            return RadialGradient(
                light.pos.x * size.width,
                light.pos.y * size.height,
                max(radius, 1f),
                intArrayOf(light.color.copy(alpha = alpha).toArgb(), edge.copy(alpha = 0f).toArgb()),
                null,
                Shader.TileMode.CLAMP,
            )
        }
        return ComposeShader(
            glow(spec.style.light1, spec.whiteIntensity1),
            glow(spec.style.light2, spec.whiteIntensity2),
            PorterDuff.Mode.ADD,
        )
    }
}
