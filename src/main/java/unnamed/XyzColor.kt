package unnamed

class XyzColor(val x: Float, val y: Float, val z: Float, val alpha: Float, val space: ColorSpaceModel) :
    ComponentProvider {
    override
    /**
     * Computed by a full sRGB conversion on every read.
     */
    val primary: Rgb
        get() = convertTo(ColorSpaces.SRGB).primary
    override
    val secondary: XyzColor
        get() = this
    override
    val tertiary: SrgbColor
        get() = convertTo(ColorSpaces.SRGB)

    /**
     * If the white points differ, the colour is adapted first: both whites go through the forward
     * matrix, are scaled per channel by their ratio and are mapped back by the inverse. Then c's
     * matrix is applied and each channel is encoded by c's transfer. Alpha is kept unchanged.
     */
    fun convertTo(c: ColorSpaceSpec): SrgbColor {
        val sourceSpace = ColorSpaceLookup.modelOf(c.model())
        val forwardMatrix = ChromaticMatrices.forward
        val inverseMatrix = ChromaticMatrices.inverse
        val whitePoint = sourceSpace.whitePoint
        val whitePoint2 = this.space.whitePoint
        val xyz =
            if (whitePoint == whitePoint2) {
                this
            } else {
                val xyY1 = whitePoint2.xyY
                val xyY2 = whitePoint.xyY
                val x1 = xyY1.x
                val lum1 = xyY1.luminance
                val v1 = ColorMath2.whiteVector(x1 * lum1 / xyY1.y, lum1, xyY1.computeZ(), forwardMatrix)
                val x2 = xyY2.x
                val lum2 = xyY2.luminance
                val v2 = ColorMath2.whiteVector(x2 * lum2 / xyY2.y, lum2, xyY2.computeZ(), forwardMatrix)
                // A zero component in the source white's vector gives an infinite or NaN scale.
                val s1 = v2[0] / v1[0]
                val s2 = v2[1] / v1[1]
                val s3 = v2[2] / v1[2]
                val diagonalMatrix = ColorMath2.diagonalMatrix(s1, s2, s3, inverseMatrix)
                val coefficients = floatArrayOf(
                    ColorMath2.matrixEntry(0, 0, diagonalMatrix, forwardMatrix), ColorMath2.matrixEntry(1, 0, diagonalMatrix, forwardMatrix), ColorMath2.matrixEntry(2, 0, diagonalMatrix, forwardMatrix),
                    ColorMath2.matrixEntry(0, 1, diagonalMatrix, forwardMatrix), ColorMath2.matrixEntry(1, 1, diagonalMatrix, forwardMatrix), ColorMath2.matrixEntry(2, 1, diagonalMatrix, forwardMatrix),
                    ColorMath2.matrixEntry(0, 2, diagonalMatrix, forwardMatrix), ColorMath2.matrixEntry(1, 2, diagonalMatrix, forwardMatrix), ColorMath2.matrixEntry(2, 2, diagonalMatrix, forwardMatrix),
                )
                val x3 = coefficients[0] * this.x + coefficients[1] * this.y + coefficients[2] * this.z
                val y2 = coefficients[3] * this.x + coefficients[4] * this.y + coefficients[5] * this.z
                val z2 = coefficients[6] * this.x + coefficients[7] * this.y + coefficients[8] * this.z
                XyzColor(x3, y2, z2, this.alpha, sourceSpace)
            }
        val transfer = c.transfer()
        val coefficients = c.matrix()
        val x4 = coefficients[0] * xyz.x + coefficients[1] * xyz.y + coefficients[2] * xyz.z
        val y2 = coefficients[3] * xyz.x + coefficients[4] * xyz.y + coefficients[5] * xyz.z
        val z2 = coefficients[6] * xyz.x + coefficients[7] * xyz.y + coefficients[8] * xyz.z
        return c.colorOf(transfer.encode(x4), transfer.encode(y2), transfer.encode(z2), this.alpha)
    }

    override
    fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is XyzColor) return false
        // Float.compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        return x.compareTo(other.x) == 0 && y.compareTo(other.y) == 0 && z.compareTo(other.z) == 0 && alpha.compareTo(other.alpha) == 0 && space == other.space
    }

    override
    fun hashCode(): Int {
        var result = x.hashCode()
        result = 31 * result + y.hashCode()
        result = 31 * result + z.hashCode()
        result = 31 * result + alpha.hashCode()
        // Only the white point of space is hashed. This matches equals as long as equal spaces
        // have equal white points.
        result = 31 * result + space.whitePoint.hashCode()
        return result
    }

    override
    fun toString(): String = "XYZ(x=$x, y=$y, z=$z, alpha=$alpha, space=$space)"

    companion object {
        init {
            // makes sure the shared color space models are initialized
            val standardModel = ColorSpaceModels.standard
            val standardModelAgain = ColorSpaceModels.standard
        }
    }
}
