/*
 * For kind 0, each call asks the factory for the current policy and reuses the cached outline only
 * while the policy, size, layout direction and density key all match the previous call; otherwise
 * it remeasures and stores the new outline. Any other kind returns the path in state, whatever the
 * size.
 */
package unnamed

/** Either caches the outline of a delegate shape or wraps a fixed path, depending on [kind]. */
class SwitchMeasurePolicy(
    val state: Any?,
    val kind: Byte,
) : LayoutScope {

    override fun measure(
        size: Long,
        layoutDirection: ContentDirection,
        density: DensityScope,
    ): ShapeOutline {
        return when (kind.toInt()) {
            0 -> {
                val state = state as CacheState
                val policy = state.factory.invoke() as LayoutScope
                // A different policy clears the cache even when size and direction are unchanged.
                if (state.lastFactory != policy) {
                    state.lastFactory = policy
                    state.cached = null
                }
                val result = state.cached
                if (result != null &&
                    SizeEquality.areEqual(state.lastConstraints, size) &&
                    state.lastLayoutDirection === layoutDirection &&
                    state.lastScopeKey == density.densityKey()
                ) {
                    result
                } else {
                    // Inputs are recorded before measuring, so the next call with the same inputs
                    // returns the cached outline.
                    state.lastConstraints = size
                    state.lastLayoutDirection = layoutDirection
                    state.lastScopeKey = density.densityKey()
                    policy.measure(size, layoutDirection, density).also { state.cached = it }
                }
            }
            else -> PathMeasureResult(state as PathBuffer)
        }
    }
}
