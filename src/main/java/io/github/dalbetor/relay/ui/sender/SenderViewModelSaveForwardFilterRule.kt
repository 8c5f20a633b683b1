/*
 * Builds a sender-scoped forward filter rule stamped with the current time and writes it, updating
 * when it carries a positive id and inserting otherwise.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.ForwardFilterRule

// 设计：
// - 输入：ruleId/msgType/senderId/...，表示单个过滤规则的保存参数。
// - 输出：写入 ForwardFilterRule 成功。
// - 核心逻辑：根据 ruleId 判断插入或更新（0 -> 新建）。
internal suspend fun SenderViewModel.saveSenderForwardFilterRule(
    ruleId: Long,
    msgType: String,
    senderId: Long,
    policy: String,
    matchMode: String,
    pattern: String,
    enabled: Boolean,
) {
    val now = System.currentTimeMillis()
    val rule =
        ForwardFilterRule(
            if (ruleId > 0) ruleId else 0L,
            msgType,
            "sender",
            "",
            senderId,
            policy,
            matchMode,
            pattern,
            if (enabled) 1 else 0,
            now,
        )
    if (rule.id > 0) {
        configRepository.updateForwardFilterRule(rule)
    } else {
        configRepository.insertForwardFilterRule(rule)
    }
}
