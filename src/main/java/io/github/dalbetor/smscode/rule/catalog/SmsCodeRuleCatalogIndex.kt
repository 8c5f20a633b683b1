package io.github.dalbetor.smscode.rule.catalog

import kotlinx.serialization.Serializable

/**
 * The catalogue index (`_meta/rules-index.json`): the rule-set files, as paths relative to the
 * source's base URL.
 */
@Serializable
data class SmsCodeRuleCatalogIndex(
    val version: Int = 1,
    val updatedAt: String? = null,
    val files: List<String> = emptyList(),
)
