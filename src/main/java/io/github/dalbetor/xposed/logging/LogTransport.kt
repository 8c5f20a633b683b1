/*
 * Sends a LogEnvelope, reports a DeliveryResult, and lets callers close the transport.
 */
package io.github.dalbetor.xposed.logging

interface LogTransport {
    fun send(envelope: LogEnvelope): DeliveryResult
    fun close()
}
