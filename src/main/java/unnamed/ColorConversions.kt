/*
 * Converts colours between gamma-encoded sRGB channels, linear light and CIE XYZ, and turns a CIE
 * L* lightness into a packed opaque ARGB int, using the D65 white point and 3x3 matrices held in
 * ColorConversions. The file also holds standalone helpers. One walks up a node tree to find the
 * nearest AncestorHandler and passes it a provider along with the holder's coordinates. Another
 * resolves a charset from a content type. The last two copy a list into an ArrayList and compare
 * two values for equality with nulls allowed.
 */
package unnamed

import android.graphics.Color
import java.nio.charset.Charset
import kotlin.math.pow
import kotlin.text.Charsets

object ColorConversions {
    /**
     * X, Y and Z of the D65 reference white on a 0..100 scale, so Y = 100 is full luminance.
     */
    val D65_WHITE_POINT = floatArrayOf(95.047f, 100.0f, 108.883f)

    /**
     * Each row is dotted with (X, Y, Z) to give linear r, g or b on the same 0..100 scale, which
     * linearToSrgbChannel then divides by 100.
     */
    val XYZ_TO_SRGB = arrayOf(
        doubleArrayOf(3.2413774792388685, -1.5376652402851851, -0.49885366846268053),
        doubleArrayOf(-0.9691452513005321, 1.8758853451067872, 0.04156585616912061),
        doubleArrayOf(0.05562093689691305, -0.20395524564742123, 1.0571799111220335)
    )

    /**
     * Each row gives X, Y or Z from linear r, g, b; the middle row holds the standard luminance
     * weights, which sum to 1.
     */
    val SRGB_TO_XYZ = arrayOf(
        doubleArrayOf(0.41233895, 0.35762064, 0.18051042),
        doubleArrayOf(0.2126, 0.7152, 0.0722),
        doubleArrayOf(0.01932141, 0.11916382, 0.95034478)
    )

    val XYZ_TO_LMS = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )

    val LMS_TO_XYZ = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )

    /**
     * Applies the sRGB encoding curve to a linear value on a 0..100 scale and clamps to 0..255:
     * 100.0 gives 1.055 * 1 - 0.055 = 1.0, which is 255, and 0.2 falls in the linear segment,
     * giving 0.002 * 12.92 * 255 ≈ 6.6, which rounds to 7.
     */
    fun linearToSrgbChannel(value: Double): Int {
        val normalized = value / 100.0
        val srgb = if (normalized <= 0.0031308) {
            normalized * 12.92
        } else {
            1.055 * normalized.pow(0.4166666666666667) - 0.055
        }
        return Math.round(255.0 * srgb).toInt().coerceIn(0, 255)
    }

    /**
     * Inverse of the sRGB curve, returning linear luminance on 0..100: 255 gives 100, and 10 stays
     * in the linear segment (0.0392 / 12.92 * 100 ≈ 0.30).
     */
    fun srgbChannelToLuminance(channel: Int): Float {
        val normalized = channel / 255.0f
        val luminance = if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            ((normalized + 0.055f) / 1.055f).pow(2.4f)
        }
        return luminance * 100.0f
    }

    /**
     * Near-black and near-white inputs short-circuit to the platform constants. Otherwise, for L*
     * = 50, fy = 66 / 116 ≈ 0.569 and fy³ ≈ 0.184 is above eps, so Y ≈ 18.4, and X and Z are
     * scaled by the white point the same way.
     */
    fun lstarToArgb(lstar: Float): Int {
        if (lstar < 1.0f) return Color.BLACK
        if (lstar > 99.0f) return Color.WHITE

        val fy = (lstar + 16.0f) / 116.0f
        val eps = 0.008856452f

        // Values with fy³ at or below eps use the linear CIE segment with kappa 903.2963 rather
        // than the cube.
        val X = (if (fy * fy * fy > eps) fy * fy * fy else (116.0f * fy - 16.0f) / 903.2963f) * D65_WHITE_POINT[0]
        val Y = (if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f) * D65_WHITE_POINT[1]
        val Z = (if (fy * fy * fy > eps) fy * fy * fy else (116.0f * fy - 16.0f) / 903.2963f) * D65_WHITE_POINT[2]

        return ColorMath.xyzToRgb(X, Y, Z)
    }

    /**
     * Performs the same L* inversion in double precision, then does the XYZ-to-sRGB matrix step
     * and the encoding inline instead of calling ColorMath.
     */
    fun lstarToRgb(lstar: Double): Int {
        val fy = (lstar + 16.0) / 116.0
        val Y = if (lstar > 8.0) fy * fy * fy else lstar / 903.2962962962963
        val X = if (fy * fy * fy > 0.008856451679035631) fy * fy * fy else lstar / 903.2962962962963

        val x = X * D65_WHITE_POINT[0]
        val y = Y * D65_WHITE_POINT[1]
        val z = X * D65_WHITE_POINT[2]

        val r = XYZ_TO_SRGB[0][0] * x + XYZ_TO_SRGB[0][1] * y + XYZ_TO_SRGB[0][2] * z
        val g = XYZ_TO_SRGB[1][0] * x + XYZ_TO_SRGB[1][1] * y + XYZ_TO_SRGB[1][2] * z
        val b = XYZ_TO_SRGB[2][0] * x + XYZ_TO_SRGB[2][1] * y + XYZ_TO_SRGB[2][2] * z

        val ri = linearToSrgbChannel(r)
        val gi = linearToSrgbChannel(g)
        val bi = linearToSrgbChannel(b)
        // Packs alpha 0xFF with the three clamped channels as 0xAARRGGBB, so the result is always
        // opaque.
        return 0xFF shl 24 or ((ri and 0xFF) shl 16) or ((gi and 0xFF) shl 8) or (bi and 0xFF)
    }
}

/** Finds the nearest ancestor [AncestorHandler] of [holder] and hands it the [provider]. */
suspend fun requestFromAncestor(holder: NodeHolder, provider: () -> Any?) {
    if (!holder.node.isAttached) return
    if (!holder.node.isAttached) {
        reportInvalidState("visitAncestors called on an unattached node")
    }
    // The search starts at the parent of the holder's own node, so the holder itself is never
    // returned.
    var node: ChainNode? = holder.node.parent
    var layoutNode: LayoutTreeNode? = requireLayoutNode(holder)
    var found: AncestorHandler? = null
    // Walks up the node chains looking at nodes of kind 0x80000, descending into their delegates.
    search@ while (layoutNode != null) {
        // The aggregate mask on the chain head lets a whole layout node be skipped when none of
        // its nodes carry the kind bit.
        if ((layoutNode.nodes.head.aggregateChildKindSet and 0x80000) != 0) {
            while (node != null) {
                if ((node.kindSet and 0x80000) != 0) {
                    var current: ChainNode? = node
                    var stack: NodeVector? = null
                    while (current != null) {
                        if (current is AncestorHandler) {
                            found = current
                            break@search
                        }
                        // Delegates carrying the bit are explored depth-first. When exactly one
                        // matches, it replaces current directly with no allocation. When several
                        // match, current and each match are pushed onto a lazily created stack
                        // with capacity 16.
                        if ((current.kindSet and 0x80000) != 0 && current is DelegatingChainNode) {
                            var delegate: ChainNode? = current.delegate
                            var count = 0
                            while (delegate != null) {
                                if ((delegate.kindSet and 0x80000) != 0) {
                                    count++
                                    if (count == 1) {
                                        current = delegate
                                    } else {
                                        if (stack == null) {
                                            stack = NodeVector(arrayOfNulls<ChainNode>(16), 0)
                                        }
                                        if (current != null) {
                                            stack.add(current)
                                            current = null
                                        }
                                        stack.add(delegate)
                                    }
                                }
                                delegate = delegate.child
                            }
                            if (count == 1) {
                                continue
                            }
                        }
                        current = popStack(stack)
                    }
                }
                node = node.parent
            }
        }
        // After a layout node's chain is exhausted, the walk resumes at the tail of the parent
        // layout node's chain.
        layoutNode = layoutNode.findParent()
        node = layoutNode?.nodes?.tail
    }
    // When no handler exists up to the root, nothing is handed off and the coordinator is never
    // requested.
    val handler = found ?: return
    val coordinates = requireCoordinator(holder)
    handler.handle(coordinates, CapturedProvider(provider, coordinates, 19.toByte()))
}

/** Returns the charset declared by [contentType] (UTF-8 if none) and the content type to use with it. */
fun charsetAndContentType(contentType: ContentType?): Pair<Charset, ContentType?> {
    var charset: Charset = Charsets.UTF_8
    var resolvedType = contentType
    if (contentType != null) {
        val declared = ContentType.charsetOf(contentType)
        if (declared == null) {
            resolvedType = try {
                ContentTypeParser.parse("$contentType; charset=utf-8")
            } catch (e: IllegalArgumentException) {
                null
            }
        } else {
            charset = declared
        }
    }
    return charset to resolvedType
}

/**
 * Returns the same instance when it is already an ArrayList, so later changes to the result also
 * change the caller's list; anything else is copied.
 */
fun <T> toArrayList(list: List<T>): ArrayList<T> {
    if (list is ArrayList<T>) {
        return list
    }
    return ArrayList(list)
}

/**
 * Identical references, including two nulls, are equal. Otherwise a null first value is unequal,
 * and any other pair falls back to equals.
 */
fun areEqual(first: Any?, second: Any?): Boolean {
    if (first !== second) {
        return first != null && first == second
    }
    return true
}
