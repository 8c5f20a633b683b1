/*
 * Labels a parse result by where its rule came from. OfficialSmsCodeRule.toSpec tags its specs
 * OFFICIAL, and SmsCodeRuleSpec defaults to CUSTOM.
 */
package io.github.dalbetor.smscode.rule.model

/**
 * Where the rule that produced a code came from: a rule the user wrote, a rule from the official
 * catalogue, or the keyword scan used when no rule matched.
 */
enum class SmsCodeMatchedRuleSource {
    CUSTOM,
    OFFICIAL,
    KEYWORD,
}
