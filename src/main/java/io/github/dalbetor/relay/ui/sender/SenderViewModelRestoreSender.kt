/*
 * Restores a sender by sanitizing it and trying an insert, falling back to an update if the insert
 * throws, then checkpointing the repository.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.sanitizeSenderLenient

// 设计：
// - 输入：恢复的 Sender。
// - 输出：插入/更新成功。
// - 核心逻辑：优先插入；失败则更新，最后 checkpoint。
internal suspend fun SenderViewModel.restoreSender(sender: Sender) {
    val sanitized = SenderSettingSanitizer.sanitizeSenderLenient(sender)
    val inserted = runCatching { configRepository.insertSender(sanitized) }
    if (inserted.isFailure) {
        // Exceptions from this update are not caught and propagate, which skips the checkpoint.
        configRepository.updateSender(sanitized)
    }
    configRepository.checkpoint()
}
