/*
 * Read-only rule contract: required keyword and regex, plus an optional company.
 */
package io.github.dalbetor.relay.engine.model

interface SmsCodeRuleData {
    val id: Long
    val company: String?
    val codeKeyword: String
    val codeRegex: String
}
