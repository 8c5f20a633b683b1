/*
 * Kinds of message the bridges handle; isMessageTypeEnabled and XpMessageTypes.isSmsCode take
 * these values.
 */
package io.github.dalbetor.relay.contract.xpbridge

enum class XpMessageType {
    SMS_CODE,
    SMS_PLAIN,
    APP_NOTIFY,
    CALL_NOTIFY,
}
