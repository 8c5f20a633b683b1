/*
 * Supplies the blacklist config for a Context; the adapter asks for it once per match.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context
import io.github.dalbetor.smscode.rule.model.SmsBlacklistConfig

interface SmsBlacklistConfigProvider {
    fun getConfig(context: Context): SmsBlacklistConfig
}
