/*
 * Routes a message to the installed E2EE sender when one exists, and otherwise sends it through
 * the plain Matrix HTTP sender.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.sender.config.MatrixSetting

object MatrixE2eeUtils {
    suspend fun sendMsg(context: Context, setting: MatrixSetting, msgInfo: MsgInfo) {
        val sender = MatrixE2eeSenderProvider.getOrNull()
        if (sender != null) {
            sender.sendMsg(context, setting, msgInfo)
            // Returning here keeps the message from also going out over plain HTTP.
            return
        }
        HttpSenders.matrix(setting, msgInfo)
    }
}
