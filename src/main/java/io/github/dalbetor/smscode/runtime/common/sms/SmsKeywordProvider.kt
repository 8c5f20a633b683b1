/*
 * Declares a suspending source of the keyword regex, taking an optional override.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context

interface SmsKeywordProvider {
    suspend fun getKeywordsRegex(context: Context, overrideKeywordsRegex: String?): String
}
