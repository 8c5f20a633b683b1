/*
 * Builds painters for images and drives a two-pass separable blur made of render effects stored on
 * a ConstraintState. updateBlurLayers picks a downscale level from the blur size and grows the
 * holder's padding. It rebuilds the horizontal and vertical shader passes only when size, padding
 * or level change, caching them and their uniform arrays on the holder, then chains the effect
 * onto finalEffect. The matrix helpers multiply row-major 4x4 float arrays in place.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import kotlin.ranges.coerceAtLeast
import kotlin.ranges.coerceIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

object BlurRenderUtils {
    val startBias: HorizontalBias = HorizontalBias(-1.0f)

    val endBias: HorizontalBias = HorizontalBias(1.0f)

    val topBias: VerticalBias = VerticalBias(-1.0f)

    val bottomBias: VerticalBias = VerticalBias(1.0f)

    /**
     * Chooses a painter by the image's runtime type: a BitmapHolder's bitmap is wrapped, a
     * DrawableSource is loaded from the context's resources, and any other CanvasDrawable is
     * painted as is.
     */
    fun createPainter(image: CanvasDrawable, context: Context): PainterBase {
        when (image) {
            is BitmapHolder -> {
                val bitmap: Bitmap = image.bitmap
                return ParcelWriter.wrap(BitmapWrapper(bitmap))
            }

            is DrawableSource -> {
                val drawable: Drawable = BitmapUtil.loadDrawable(image, context.resources)
                // mutate() gives this drawable its own state, so turning on bitmap filtering does
                // not change other drawables loaded from the same resource.
                val mutatedDrawable: Drawable = drawable.mutate()

                mutatedDrawable.isFilterBitmap = true

                return DrawableCanvasPainter(mutatedDrawable)
            }

            else -> {
                return CanvasPainter(image)
            }
        }
    }

    /**
     * A negative levelIndex means the level is chosen here from the blur size; otherwise it is
     * used as given. Without API support the holder is left untouched.
     */
    fun updateBlurLayers(holder: ConstraintState, width: Float, height: Float) {
        if (!ApiGate.isSupported()) return

        // The blur extent on each axis is 0.45 times the requested size, e.g. width 100 gives
        // factorX 45.
        val factorX = width * 0.45f
        val factorY = height * 0.45f
        var effectiveLevel = holder.levelIndex

        if (effectiveLevel < 0) {
            val maxFactor = maxOf(factorX, factorY)
            val radii = BlurTables.levelRadii
            var blend: LevelBlend? = null

            // Takes the first level whose radius lies within 12% of the larger factor; radius 40
            // gives the open window 35.2 to 44.8.
            for (index in radii.indices) {
                val radius = radii[index]
                val lower = 0.88f * radius
                val upper = radius * 1.12f
                if (maxFactor > lower && maxFactor < upper) {
                    // maxFactor 40 in the window 35.2 to 44.8 gives t = 0.5 and weight (3 - 1) *
                    // 0.25 = 0.5.
                    val t = ((maxFactor - lower) / (upper - lower)).coerceIn(0.0f, 1.0f)
                    // Smoothstep weight between this level and the next one
                    blend = LevelBlend((3.0f - t * 2.0f) * (t * t), index, index + 1)
                    break
                }
            }

            // No window matched, so one level is chosen from the squared factor with no blend:
            // factor 45 squares to 2025 and gives level 4, factor 5 gives level 1.
            if (blend == null) {
                val squared = maxFactor * maxFactor
                val level = when {
                    squared >= 1945.0f -> 4
                    squared > 400.0f -> 3
                    squared >= 90.25f -> 2
                    squared >= 12.6f -> 1
                    else -> 0
                }
                blend = LevelBlend(0.0f, level, level)
            }

            effectiveLevel = blend.level
            holder.resolvedLevel = effectiveLevel
            holder.blendFrom = blend.from
            holder.blendTo = blend.to
        }

        // Level 2 gives downscale 4 and a padding size of 52.
        val downscale = 1 shl effectiveLevel
        val paddingSize = (downscale * 13).toFloat()
        // maxRadius only grows here, so the padding does not shrink when the level drops.
        if (paddingSize > holder.maxRadius) {
            holder.maxRadius = paddingSize
        }
        // holder.size holds the width float's bits in its high 32 bits and the height's in the low
        // 32; padding is added on both sides, so width 200 with maxRadius 52 gives 304.
        val paddedWidth = holder.maxRadius * 2.0f + Float.fromBits((holder.size shr 32).toInt())
        val paddedHeight = holder.maxRadius * 2.0f + Float.fromBits((holder.size and 0xffffffffL).toInt())

        holder.paddedWidth = paddedWidth
        holder.paddedHeight = paddedHeight

        var effect: EffectNode? = holder.cachedEffect

        // The cached effect is reused unless it is null or any input it was built from has
        // changed.
        if (
            effect == null
            || holder.lastWidth != width
            || holder.lastHeight != height
            || holder.lastPaddedWidth != paddedWidth
            || holder.lastPaddedHeight != paddedHeight
            || holder.lastLevel != effectiveLevel
        ) {
            val downscaleSquared = downscale.toFloat() * downscale.toFloat()
            val squaredOffsets = BlurTables.squaredOffsets
            // Squared spread left after the level's offset, divided by the downscale area and
            // floored at 0.1: factor 45 at level 2 gives (2025 - squaredOffsets[2]) / 16.
            val divX = ((factorX * factorX - squaredOffsets[effectiveLevel]) / downscaleSquared).coerceAtLeast(0.1f)
            val divY = ((factorY * factorY - squaredOffsets[effectiveLevel]) / downscaleSquared).coerceAtLeast(0.1f)
            val packedSize = (paddedWidth.toRawBits().toLong() shl 32) or (paddedHeight.toRawBits().toLong() and 0xffffffffL)

            // The effect is null only when both axes are non-positive; one positive axis still
            // gets its own pass.
            val newEffect: EffectNode? = if (width <= 0f && height <= 0f) {
                null
            } else {
                // Padded size in downscaled pixels, truncated and at least 1: 304 at downscale 4
                // gives 76.
                val shrinkX = (Float.fromBits((packedSize shr 32).toInt()).toInt() / downscale).coerceAtLeast(1)
                val shrinkY = (Float.fromBits((packedSize and 0xffffffffL).toInt()).toInt() / downscale).coerceAtLeast(1)
                val weights = holder.weights64
                val offset = holder.offsets
                val expWeights = holder.weightsArr
                // downscale is a power of two, so its trailing zero count gives back the level,
                // e.g. 16 gives 4.
                val bitshift = Integer.numberOfTrailingZeros(downscale)
                // The result is used as the tap count: it indexes the caches and shader tables,
                // and that many entries of offset and expWeights are copied.
                val offsetsCountX = if (width > 0f) BlurTables.pickLevel(divX, weights, offset, expWeights) else 0

                val horizontalEffect: RenderEffectWrapper? =
                    if (width > 0f && offsetsCountX > 0) {
                        // Uniform arrays are cached per tap count and allocated on first use;
                        // offsets are interleaved x,y pairs, so the array is twice the count long.
                        val uniformValsOffsetX = holder.offsetsUniformArrays[offsetsCountX] ?: run {
                            FloatArray(offsetsCountX shl 1).also { holder.offsetsUniformArrays[offsetsCountX] = it }
                        }

                        val uniformValsWeightX = holder.weightsArrays[offsetsCountX] ?: run {
                            FloatArray(offsetsCountX).also { holder.weightsArrays[offsetsCountX] = it }
                        }

                        // Count 3 with offsets a, b, c gives a,0,b,0,c,0.
                        for (index in 0 until offsetsCountX) {
                            val index2 = index shl 1
                            uniformValsOffsetX[index2] = offset[index] // X
                            uniformValsOffsetX[index2 + 1] = 0f // Y

                            uniformValsWeightX[index] = expWeights[index]
                        }

                        val shaderNode = holder.obtainEffect(BlurTables.shaderA[offsetsCountX][bitshift], BlurShaders.programs[offsetsCountX]) as ShaderNode

                        shaderNode.shader.setFloatUniform("in_blurOffset", uniformValsOffsetX)
                        shaderNode.shader.setFloatUniform("in_blurWeight", uniformValsWeightX)
                        // in_maxCoord sits half a pixel inside the downscaled size, e.g. 75.5 for
                        // 76; both passes set the same value.
                        shaderNode.shader.setFloatUniform("in_maxCoord", shrinkX - 0.5f, shrinkY - 0.5f)

                        UtilityFactory.createShaderEffect(shaderNode, "child")
                    } else {
                        null
                    }

                if (height > 0f) {
                    // The vertical pass reuses the holder's weight and offset arrays, so pickLevel
                    // runs again with divY.
                    val offsetsCountY = BlurTables.pickLevel(divY, weights, offset, expWeights)

                    if (offsetsCountY > 0) {
                        val uniformValsOffsetY = holder.offsetsUniformArrays[offsetsCountY] ?: run {
                            FloatArray(offsetsCountY shl 1).also { holder.offsetsUniformArrays[offsetsCountY] = it }
                        }

                        val uniformValsWeightY = holder.weightsArrays[offsetsCountY] ?: run {
                            FloatArray(offsetsCountY).also { holder.weightsArrays[offsetsCountY] = it }
                        }

                        for (index in 0 until offsetsCountY) {
                            val index2 = index shl 1
                            uniformValsOffsetY[index2] = 0f // X
                            uniformValsOffsetY[index2 + 1] = offset[index] // Y

                            uniformValsWeightY[index] = expWeights[index]
                        }

                        val shaderNode = holder.obtainEffect(BlurTables.shaderB[offsetsCountY][bitshift], BlurShaders.programs[offsetsCountY]) as ShaderNode

                        shaderNode.shader.setFloatUniform("in_blurOffset", uniformValsOffsetY)
                        shaderNode.shader.setFloatUniform("in_blurWeight", uniformValsWeightY)
                        shaderNode.shader.setFloatUniform("in_maxCoord", shrinkX - 0.5f, shrinkY - 0.5f)

                        // With both passes, chainEffects joins them with the horizontal effect
                        // first.
                        if (horizontalEffect != null) {
                            UtilityFactory.chainEffects(
                                horizontalEffect,
                                UtilityFactory.createShaderEffect(shaderNode, "child")
                            )
                        } else {
                            UtilityFactory.createShaderEffect(shaderNode, "child")
                        }
                    } else {
                        horizontalEffect
                    }
                } else {
                    horizontalEffect
                }
            }

            // Recorded so the next call can skip the rebuild; a null result is rebuilt every call,
            // since the check begins with effect == null.
            holder.lastWidth = width
            holder.lastHeight = height
            holder.lastPaddedWidth = paddedWidth
            holder.lastPaddedHeight = paddedHeight
            holder.lastLevel = effectiveLevel
            holder.cachedEffect = newEffect

            effect = newEffect
        }

        // Cache hits also reach this, so every call with an effect chains it onto the current
        // finalEffect.
        if (effect != null) {
            holder.blurScale = downscale

            val previous = holder.finalEffect
            holder.finalEffect = if (previous != null) UtilityFactory.chainEffects(previous, effect) else effect
        }
    }

    /**
     * Sums matrix2[row*4+k] times matrix1[k*4+col] for k from 0 to 3.
     */
    fun multiplyRowByColumn(row: Int, col: Int, matrix2: FloatArray, matrix1: FloatArray): Float =
        (matrix2[row * 4] * matrix1[col]) + (matrix2[row * 4 + 1] * matrix1[4 + col]) + (matrix2[row * 4 + 2] * matrix1[8 + col]) + (matrix2[row * 4 + 3] * matrix1[12 + col])

    /**
     * Replaces result with temp times result; all sixteen entries go into locals first, because
     * writing early would feed changed entries into later products.
     */
    fun multiplyMatrices(result: FloatArray, temp: FloatArray) {
        val r0c0 = multiplyRowByColumn(row = 0, col = 0, matrix2 = temp, matrix1 = result)
        val r0c1 = multiplyRowByColumn(row = 0, col = 1, matrix2 = temp, matrix1 = result)
        val r0c2 = multiplyRowByColumn(row = 0, col = 2, matrix2 = temp, matrix1 = result)
        val r0c3 = multiplyRowByColumn(row = 0, col = 3, matrix2 = temp, matrix1 = result)
        val r1c0 = multiplyRowByColumn(row = 1, col = 0, matrix2 = temp, matrix1 = result)
        val r1c1 = multiplyRowByColumn(row = 1, col = 1, matrix2 = temp, matrix1 = result)
        val r1c2 = multiplyRowByColumn(row = 1, col = 2, matrix2 = temp, matrix1 = result)
        val r1c3 = multiplyRowByColumn(row = 1, col = 3, matrix2 = temp, matrix1 = result)
        val r2c0 = multiplyRowByColumn(row = 2, col = 0, matrix2 = temp, matrix1 = result)
        val r2c1 = multiplyRowByColumn(row = 2, col = 1, matrix2 = temp, matrix1 = result)
        val r2c2 = multiplyRowByColumn(row = 2, col = 2, matrix2 = temp, matrix1 = result)
        val r2c3 = multiplyRowByColumn(row = 2, col = 3, matrix2 = temp, matrix1 = result)
        val r3c0 = multiplyRowByColumn(row = 3, col = 0, matrix2 = temp, matrix1 = result)
        val r3c1 = multiplyRowByColumn(row = 3, col = 1, matrix2 = temp, matrix1 = result)
        val r3c2 = multiplyRowByColumn(row = 3, col = 2, matrix2 = temp, matrix1 = result)
        val r3c3 = multiplyRowByColumn(row = 3, col = 3, matrix2 = temp, matrix1 = result)

        result[0] = r0c0
        result[1] = r0c1
        result[2] = r0c2
        result[3] = r0c3
        result[4] = r1c0
        result[5] = r1c1
        result[6] = r1c2
        result[7] = r1c3
        result[8] = r2c0
        result[9] = r2c1
        result[10] = r2c2
        result[11] = r2c3
        result[12] = r3c0
        result[13] = r3c1
        result[14] = r3c2
        result[15] = r3c3
    }

    /**
     * temp is overwritten through MatrixOps and then multiplied on the left of result.
     */
    fun applyTranslation(result: FloatArray, dx: Float, dy: Float, temp: FloatArray) {
        MatrixOps.setIdentity(temp)
        MatrixOps.translate(temp, dx, dy)
        multiplyMatrices(result, temp)
    }

    fun runBlockingSafely(block: suspend CoroutineScope.() -> Any?): Any? {
        // Clear the thread's interrupt flag before blocking
        Thread.interrupted()

        // runBlocking throws InterruptedException on an interrupted thread, so the flag is cleared
        // first and its value is discarded.
        return runBlocking { block() }
    }

    /**
     * Only the first size elements are checked; a size past the array's end throws unless a null
     * comes first.
     */
    fun checkNonNullElements(size: Int, array: Array<*>) {
        for (i in 0 until size) {
            if (array[i] == null) {
                // Only the first null is reported, with its index in the message.
                ErrorReporter.illegalArgument(StringConcat.join(i, "at index "))
                break
            }
        }
    }
}
