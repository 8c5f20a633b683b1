/*
 * Picks the rule catalog snapshot to show: the one from a completed refresh if present, otherwise
 * the one SmsCodeUtils loads for the context.
 */
package io.github.dalbetor.relay.ui.smscoderule

import android.content.Context
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogRefreshResult
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogSnapshot

internal suspend fun loadOfficialRuleSnapshot(
    refreshResult: SmsCodeRuleCatalogRefreshResult?,
    context: Context,
): SmsCodeRuleCatalogSnapshot? {
    return refreshResult?.snapshot ?: SmsCodeUtils.loadOfficialRuleSnapshot(context)
}
