/*
 * Holds one loaded rule catalog: its origin kind, its optional index, the accepted rules and the
 * rejected entries as strings.
 */
package io.github.dalbetor.smscode.runtime.common.rules

import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleCatalogIndex

data class SmsCodeRuleCatalogSnapshot(
    val sourceKind: SmsCodeRuleCatalogSourceKind,
    val index: SmsCodeRuleCatalogIndex?,
    val rules: List<OfficialSmsCodeRule>,
    val rejectedRules: List<String> = emptyList(),
    val loadedAtMillis: Long = System.currentTimeMillis(),
)
