/*
 * Pairs a float distance with two features; equality and hashing cover all three fields.
 */
package unnamed

data class DistanceVertex(
    val distance: Float,
    val f1: Feature,
    val f2: Feature
)
