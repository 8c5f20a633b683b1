/*
 * Bundles two Int-to-Int maps; as a data class, snapshots compare by content.
 */
package io.github.dalbetor.relay.engine.model

data class SenderConfigurationSnapshot(
    val configuredByType: Map<Int, Int>,
    val enabledByType: Map<Int, Int>,
)
