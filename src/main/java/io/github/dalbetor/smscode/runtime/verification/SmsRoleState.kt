/*
 * Holds a nullable defaultSms value and a roleHolders list, compared by value as a data class.
 */
package io.github.dalbetor.smscode.runtime.verification

data class SmsRoleState(
    val defaultSms: String?,
    val roleHolders: List<String>,
)
