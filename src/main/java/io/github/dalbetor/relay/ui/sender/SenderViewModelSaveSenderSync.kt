/*
 * Saves a sanitized sender, inserting when its id is 0 and updating otherwise, records its status
 * as the last saved one, then checkpoints.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.sanitizeSenderLenient

// 设计：
// - 输入：Sender（可能是新建或编辑现有）。
// - 输出：写入数据库成功，并记录最后保存状态。
// - 核心逻辑：根据 id 判断插入/更新，最后 checkpoint。
internal suspend fun SenderViewModel.saveSenderSync(sender: Sender) {
    val sanitized = SenderSettingSanitizer.sanitizeSenderLenient(sender)
    if (sanitized.id == 0L) {
        configRepository.insertSender(sanitized)
    } else {
        configRepository.updateSender(sanitized)
    }
    // Status is set only after the write returns, so a throwing write leaves the previous value.
    _lastSavedStatus.value = sanitized.status
    configRepository.checkpoint()
}
