/*
 * Pluggable contract for delivering a message with a Matrix setting; being suspend, it must be
 * called from a coroutine.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.sender.config.MatrixSetting

interface MatrixE2eeSender {
    suspend fun sendMsg(context: Context, setting: MatrixSetting, msgInfo: MsgInfo)
}
