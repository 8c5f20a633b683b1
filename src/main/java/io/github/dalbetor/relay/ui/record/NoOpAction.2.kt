package io.github.dalbetor.relay.ui.record

/**
 * Shared handler that does nothing; one instance serves every caller.
 */
internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
