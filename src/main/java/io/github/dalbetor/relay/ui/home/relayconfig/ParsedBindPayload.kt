/*
 * Private holder pairing a code string with a base URL.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

private data class ParsedBindPayload(
    val code: String,
    val baseUrl: String,
)
