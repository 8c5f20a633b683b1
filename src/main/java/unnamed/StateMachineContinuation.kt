package unnamed

/**
 * Suspends on releaseInternal(false) on the receiver and returns its result.
 */
internal suspend fun ReleaseTarget.releaseStateMachine(): Any? {
    return releaseInternal(false)
}
