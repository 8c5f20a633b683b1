/*
 * Refreshes the official rules through SmsCodeUtils only when asked; a null result makes
 * loadOfficialRuleSnapshot fall back to loading a snapshot itself.
 */
package io.github.dalbetor.relay.ui.smscoderule

import android.content.Context
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogRefreshResult

internal suspend fun refreshOfficialRules(
    shouldRefresh: Boolean,
    context: Context,
): SmsCodeRuleCatalogRefreshResult? {
    if (!shouldRefresh) return null
    return SmsCodeUtils.refreshOfficialRules(context)
}
