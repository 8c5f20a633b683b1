package io.github.dalbetor.smscode.rule.model

/**
 * A code found in a text. [matchedRule] is null when the keyword scan found it.
 */
data class SmsCodeParseResult(
    val code: String,
    val company: String?,
    val packageName: String?,
    val matchedRuleSource: SmsCodeMatchedRuleSource,
    val matchedRule: SmsCodeRuleSpec?,
    val source: SmsCodeParseSource?,
)
