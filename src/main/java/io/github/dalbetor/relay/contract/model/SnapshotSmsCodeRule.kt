package io.github.dalbetor.relay.contract.model

import kotlinx.serialization.Serializable

/**
 * 快照短信验证码规则
 *
 * @property company 公司名称（可选）
 * @property codeKeyword 验证码关键字
 * @property codeRegex 验证码正则（原始字符串）
 * @property id 规则 ID
 */
@Serializable
data class SnapshotSmsCodeRule(
    val company: String? = null,
    val codeKeyword: String = "",
    val codeRegex: String = "",
    val id: Long = 0
)
