/*
 * Lists the three outcomes a delivery attempt can report.
 */
package io.github.dalbetor.xposed.logging

enum class DeliveryResult {
    ENQUEUED,
    CLOSED,
    QUEUE_FULL,
}
