/*
 * Adapts a (String) -> Unit callback into a FlowCollector, passing each emitted string to onValue
 * in the order it arrives.
 */
package io.github.dalbetor.relay.ui.backup

import kotlinx.coroutines.flow.FlowCollector

private class PasswordFlowCollector(
    private val onValue: (String) -> Unit,
) : FlowCollector<String> {
    override suspend fun emit(value: String) = onValue(value)
}
