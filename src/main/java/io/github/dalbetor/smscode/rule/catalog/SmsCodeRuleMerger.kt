/*
 * Combines user and official rules into one ordered list, removing official rules whose trimmed
 * keyword and regex pair has already been seen.
 */
package io.github.dalbetor.smscode.rule.catalog

import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec

object SmsCodeRuleMerger {
    /**
     * User rules come first, so they are tried first. An official rule with the same keyword and
     * regex as a user rule (or an earlier official rule) is dropped.
     */
    fun merge(userRules: List<SmsCodeRuleSpec>, officialRules: List<OfficialSmsCodeRule>): List<SmsCodeRuleSpec> {
        val seen = HashSet<Pair<String, String>>()
        val merged = ArrayList<SmsCodeRuleSpec>(userRules.size + officialRules.size)
        for (rule in userRules) {
            // Every user rule is kept, even when two of them share a pair; only official rules are
            // filtered.
            seen.add(rule.codeKeyword.trim() to rule.codeRegex.trim())
            merged.add(rule)
        }
        for (rule in officialRules) {
            // add returns false for a pair already present. For example, an official rule with
            // keyword " code" is dropped after a user rule with keyword "code" and the same regex.
            if (seen.add(rule.codeKeyword.trim() to rule.codeRegex.trim())) {
                merged.add(rule.toSpec())
            }
        }
        return merged
    }
}
