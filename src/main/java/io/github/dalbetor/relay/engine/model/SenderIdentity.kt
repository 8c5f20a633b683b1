/*
 * Minimal contract for anything identified by a single Long id.
 */
package io.github.dalbetor.relay.engine.model

interface SenderIdentity {
    val id: Long
}
