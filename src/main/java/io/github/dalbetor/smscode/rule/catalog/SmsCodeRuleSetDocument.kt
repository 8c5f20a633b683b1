/*
 * One decoded catalogue file, flattened into official rules in file order, with each rule expanded
 * into its own keyword and regex pairs.
 */
package io.github.dalbetor.smscode.rule.catalog

import kotlinx.serialization.Serializable

/**
 * One catalogue file listed by [SmsCodeRuleCatalogIndex.files].
 */
@Serializable
data class SmsCodeRuleSetDocument(
    val rules: List<SmsCodeRuleDocument> = emptyList(),
) {
    fun toOfficialRules(): List<OfficialSmsCodeRule> = rules.flatMap { it.toOfficialRules() }
}
