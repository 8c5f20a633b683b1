/*
 * Shared zero-argument callback whose invocation has no effect.
 */
package io.github.dalbetor.relay.ui.record

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        doNothing()
    }

    private fun doNothing() {
        // no-op
    }
}
