/*
 * Declares the device facts that MessageFormatter puts into messages.
 */
package io.github.dalbetor.relay.engine.service

/** Facts about this device that forwarded messages may carry. */
interface SystemInfoProvider {
    fun deviceName(): String
}
