/*
 * Declares the one call that turns a sender and a formatted MsgInfo into a SenderDispatchResult.
 */
package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender

/** Sends one message through one sender with the sender type's transport. */
interface SenderDispatcher {
    suspend fun dispatch(sender: Sender, msgInfo: MsgInfo): SenderDispatchResult
}
