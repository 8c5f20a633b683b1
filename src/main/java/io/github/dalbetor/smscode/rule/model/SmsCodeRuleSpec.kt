package io.github.dalbetor.smscode.rule.model

/**
 * One parse rule: when [codeKeyword] occurs in the text, [codeRegex] extracts the code (its first
 * group when it has one, else the whole match). [company] may be null.
 */
data class SmsCodeRuleSpec(
    val company: String?,
    val codeKeyword: String,
    val codeRegex: String,
    val matchedRuleSource: SmsCodeMatchedRuleSource = SmsCodeMatchedRuleSource.CUSTOM,
)
