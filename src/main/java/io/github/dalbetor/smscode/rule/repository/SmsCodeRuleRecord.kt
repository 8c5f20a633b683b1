package io.github.dalbetor.smscode.rule.repository

import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec

/**
 * A stored user rule: its row id and its spec.
 */
data class SmsCodeRuleRecord(
    val id: Long,
    val spec: SmsCodeRuleSpec,
)
