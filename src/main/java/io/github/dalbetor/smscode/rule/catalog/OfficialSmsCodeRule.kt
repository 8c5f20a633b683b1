/*
 * Turns one flattened catalogue rule into a parse spec tagged OFFICIAL. Company, keyword and regex
 * pass through unchanged, and the id is not carried into the spec.
 */
package io.github.dalbetor.smscode.rule.catalog

import io.github.dalbetor.smscode.rule.model.SmsCodeMatchedRuleSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec

/**
 * One rule of the official catalogue, flattened from a [SmsCodeRuleDocument].
 */
data class OfficialSmsCodeRule(
    val id: String,
    val company: String?,
    val codeKeyword: String,
    val codeRegex: String,
) {
    fun toSpec(): SmsCodeRuleSpec = SmsCodeRuleSpec(
        company = company,
        codeKeyword = codeKeyword,
        codeRegex = codeRegex,
        matchedRuleSource = SmsCodeMatchedRuleSource.OFFICIAL,
    )
}
