/*
 * Converts between the smscode repository's SmsCodeRuleRecord and the engine's SmsCodeRuleData,
 * copying id, company, keyword and regex in both directions.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.smscode.rule.model.SmsCodeMatchedRuleSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRecord

private fun SmsCodeRuleRecord.toData(): SmsCodeRuleData {
    return object : SmsCodeRuleData {
        override val id: Long = this@toData.id
        /**
         * Each property is read once when the object is built, so the result is a snapshot, and
         * matchedRuleSource is dropped.
         */
        override val company: String? = this@toData.spec.company
        override val codeKeyword: String = this@toData.spec.codeKeyword
        override val codeRegex: String = this@toData.spec.codeRegex
    }
}

internal fun SmsCodeRuleData.toRecord(): SmsCodeRuleRecord {
    return SmsCodeRuleRecord(
        id = id,
        spec = SmsCodeRuleSpec(
            company = company,
            codeKeyword = codeKeyword,
            codeRegex = codeRegex,
            matchedRuleSource = SmsCodeMatchedRuleSource.CUSTOM,
        ),
    )
}
