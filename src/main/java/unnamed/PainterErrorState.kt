/*
 * Error-state value holding an optional painter and a failure result; provide exposes only the
 * painter.
 */
package unnamed

data class PainterErrorState(val painter: PainterHandle?, val result: FailureResult) : ValueProvider {
    override fun provide(): PainterHandle? = painter

    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
