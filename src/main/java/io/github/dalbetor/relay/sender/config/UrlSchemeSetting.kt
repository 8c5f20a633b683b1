/*
 * Holds a single mutable URL scheme string for kotlinx.serialization encoding and decoding.
 */
package io.github.dalbetor.relay.sender.config

import kotlinx.serialization.Serializable

/**
 * The default value makes the field optional when decoding.
 */
@Serializable
data class UrlSchemeSetting(
    var urlScheme: String = ""
)
