/*
 * Declares a suspending source of SMS code rule specs for a given context.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec

interface SmsCodeRuleProvider {
    suspend fun getRuleSpecs(context: Context): List<SmsCodeRuleSpec>
}
