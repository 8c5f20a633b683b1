/*
 * One app's catalog state, visible only within this file, with value equality from the data class.
 */
package io.github.dalbetor.relay.data.repository

private data class AppCatalogDigestEntry(
    val packageName: String,
    val label: String,
    val blocked: Boolean,
    val forwarding: Boolean,
    val forwardingConfigured: Boolean,
    val notifyTemplate: String
)
