/*
 * A catalogue rule decoded with kotlinx.serialization; every field has a default, so missing keys
 * still decode.
 */
package io.github.dalbetor.smscode.rule.catalog

import kotlinx.serialization.Serializable

/**
 * One rule as written in a catalogue file. Each keyword is paired with each regex.
 */
@Serializable
data class SmsCodeRuleDocument(
    val id: String = "",
    val company: String? = null,
    val keywords: List<String> = emptyList(),
    val regexes: List<String> = emptyList(),
) {
    /**
     * Builds every keyword and regex pair: 2 keywords and 3 regexes give 6 rules sharing the id
     * and company, and an empty list on either side gives none.
     */
    fun toOfficialRules(): List<OfficialSmsCodeRule> =
        keywords.flatMap { keyword ->
            regexes.map { regex -> OfficialSmsCodeRule(id, company, keyword, regex) }
        }
}
