/*
 * Writes a sender's enabled flag as status 1 or 0 through an update on a one-element id list, then
 * checkpoints the repository.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender

// 设计：
// - 输入：Sender 与启用状态，纯状态切换（仅改 status）。
// - 输出：写库成功，最后 checkpoint。
internal suspend fun SenderViewModel.toggleSenderStatus(
    sender: Sender,
    enabled: Boolean,
) {
    val status = if (enabled) 1 else 0
    configRepository.updateSenderStatus(listOf(sender.id), status)
    configRepository.checkpoint()
}
