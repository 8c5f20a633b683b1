/*
 * Holds a user agent, a preference key name and callbacks that read keywords, give the user rule
 * URI, load user rules from a file and, optionally, receive refreshed official rule snapshots.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context
import android.net.Uri
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogSnapshot

class SmsCodeFacadeConfig(
    val userAgent: String,
    val sourceUrlPrefKey: String,
    val keywordReader: (Context) -> String?,
    val userRuleContentUri: (Context) -> Uri,
    val loadUserRulesFromFile: (Context) -> List<SmsCodeRuleSpec>,
    val onOfficialRulesRefreshed: ((Context, SmsCodeRuleCatalogSnapshot) -> Unit)? = null
)
