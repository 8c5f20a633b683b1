/*
 * Extends a catalog source so it can also write an index text together with a map of rule texts.
 */
package io.github.dalbetor.smscode.runtime.common.rules

interface WritableSmsCodeRuleCatalogSource : SmsCodeRuleCatalogSource {
    suspend fun writeCatalog(indexText: String, ruleTexts: Map<String, String>)
}
