/*
 * Runs the rules library over the SMS body. When a code is found, it returns a copy of the message
 * carrying the code, the company and the package name. The parsing adapter is shared by all
 * instances. Its keyword provider reads the keyword regex from the remote preferences, and its
 * rule provider queries the user rules from the app's content provider on every parse. A
 * process-wide tracker of 64 recent keys is consulted when deduplication is on, so a second
 * dispatch of one SMS gives a duplicate result.
 */
package io.github.dalbetor.relay.xp.hook.code.action.impl

import android.content.Context
import android.net.Uri
import io.github.dalbetor.relay.android.data.db.DBProvider
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.rule.model.SmsCodeParseSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.runtime.common.sms.RuntimeSmsCodeAdapter
import io.github.dalbetor.smscode.runtime.common.sms.SmsCodeRuleProvider
import io.github.dalbetor.smscode.runtime.common.sms.SmsKeywordProvider
import io.github.dalbetor.smscode.runtime.verification.SmsCodeAction
import io.github.dalbetor.smscode.verification.RecentEventIdTracker
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.xposed.logging.XLog
import kotlinx.coroutines.runBlocking

/**
 * Finds the verification code of an SMS with the rules library: the user rules the app's provider
 * serves and the keywords of the remote preferences. Null when the SMS holds no code.
 */
class SmsParseAction(
    private val phoneContext: Context,
    private val smsMsg: XpSmsMessage,
    private val deduplicate: Boolean,
) : SmsCodeAction<SmsParseAction.Result?> {
    /** [message] carries the code; it is null for an SMS already handled ([duplicated]). */
    data class Result(val message: XpSmsMessage?, val duplicated: Boolean)

    override fun action(): Result? {
        /**
         * runBlocking holds the caller until the suspend parse ends. A null parse returns null
         * before the duplicate check, so an SMS without a code never reaches the tracker.
         */
        val parsed = runBlocking {
            adapter.parseSmsCodeResultIfExists(phoneContext, smsMsg.body, source = SmsCodeParseSource.SMS)
        } ?: run {
            XLog.d("SmsParseAction: no code in SMS from %s", smsMsg.sender)
            return null
        }
        // The same SMS is dispatched once per broadcast (deliver, then received).
        if (deduplicate && !recentMessages.mark("${smsMsg.sender}|${smsMsg.date}|${smsMsg.body.hashCode()}")) {
            // The code is not passed on here: the result carries no message, only the duplicated
            // flag.
            return Result(null, true)
        }
        XLog.i("SmsParseAction: code found, length=%d source=%s", parsed.code.length, parsed.matchedRuleSource)
        return Result(
            smsMsg.copy(
                packageName = parsed.packageName.orEmpty(),
                company = parsed.company.orEmpty(),
                smsCode = parsed.code,
            ),
            false,
        )
    }

    companion object {
        private val USER_RULES_URI: Uri = Uri.parse("content://${DBProvider.AUTHORITY}/sms_code_rule")
        /**
         * Lives in the companion, so duplicate keys are seen across separate SmsParseAction
         * objects in the same process.
         */
        private val recentMessages = RecentEventIdTracker(64)

        private val adapter = RuntimeSmsCodeAdapter(
            keywordProvider = object : SmsKeywordProvider {
                // A keyword regex passed by the caller wins; otherwise the pref_smscode_keywords
                // preference is read.
                override suspend fun getKeywordsRegex(context: Context, overrideKeywordsRegex: String?): String =
                    overrideKeywordsRegex ?: CorePrefs.getString("pref_smscode_keywords", "")
            },
            ruleProvider = object : SmsCodeRuleProvider {
                override suspend fun getRuleSpecs(context: Context): List<SmsCodeRuleSpec> = queryUserRules(context)
            },
            packageNameResolver = { _, _ -> null },
        )

        /**
         * The same parse with the same providers, giving only the code string.
         */
        suspend fun parseCode(context: Context, body: String): String? =
            adapter.parseSmsCodeIfExists(context, body, source = SmsCodeParseSource.SMS)

        /** The app's user rules; none when its provider cannot be reached. */
        private fun queryUserRules(context: Context): List<SmsCodeRuleSpec> = runCatching {
            // The columns are read as company, keyword and regex, matching the indices 0, 1 and 2
            // below. A null keyword or regex becomes empty, while company may stay null.
            context.contentResolver.query(USER_RULES_URI, arrayOf("company", "code_keyword", "code_regex"), null, null, null)
                ?.use { cursor ->
                    buildList {
                        while (cursor.moveToNext()) {
                            add(SmsCodeRuleSpec(cursor.getString(0), cursor.getString(1).orEmpty(), cursor.getString(2).orEmpty()))
                        }
                    }
                }.orEmpty()
        }.getOrElse {
            // Any failure, such as an unreachable provider or a refused query, is logged and gives
            // an empty list, so the parse continues without user rules.
            XLog.w("SmsParseAction: user rules unavailable: %s", it.message)
            emptyList()
        }
    }
}
