/*
 * Serializable single ok flag that decodes as false when the field is missing.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class SimpleOKResponse(val ok: Boolean = false)
