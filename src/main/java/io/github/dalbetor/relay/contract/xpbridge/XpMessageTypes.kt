/*
 * Helper that tests whether a message type is SMS_CODE, returning false for the other three.
 */
package io.github.dalbetor.relay.contract.xpbridge

object XpMessageTypes {
    fun isSmsCode(messageType: XpMessageType): Boolean {
        return messageType == XpMessageType.SMS_CODE
    }
}
