/*
 * Describes a spring animation by damping ratio, stiffness and an optional visibility threshold.
 * vectorize turns it into a vectorized spring, and equality compares all three values.
 */
package unnamed

class KeyedPropertyRef(
    val dampingRatio: Float = 1.0F,
    val stiffness: Float = 1500.0F,
    val visibilityThreshold: Any? = null,
) : ThemeSpec {
    override fun vectorize(converter: ContextKey): VectorizedSpec =
        VectorizedSpring(
            dampingRatio,
            stiffness,
            visibilityThreshold?.let { converter.toVector.invoke(it) as AnimVector },
        )

    override fun equals(other: Any?): Boolean =
        other is KeyedPropertyRef &&
            other.dampingRatio == dampingRatio &&
            other.stiffness == stiffness &&
            other.visibilityThreshold == visibilityThreshold

    /**
     * Mixes the damping ratio with the threshold hash times 31, then adds the stiffness hash; a
     * null threshold counts as 0.
     */
    override fun hashCode(): Int =
        HashMixer.mixFloat(dampingRatio, (visibilityThreshold?.hashCode() ?: 0) * 31, 31) +
            java.lang.Float.hashCode(stiffness)
}
