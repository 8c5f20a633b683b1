/*
 * Wraps one shared SmsCodeFacade configured for this app and forwards each call to it. The facade
 * is built once with the app's user agent, the preference key that holds the rule source URL, a
 * keyword reader backed by the preferences store, the content URI of the user rule table, and a
 * file loader that yields nothing. Parsing always passes SMS as the source, so every result here
 * is tagged as coming from a text message.
 */
package io.github.dalbetor.relay.android.sms

import android.content.Context
import android.net.Uri
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.relay.android.data.db.DBProvider
import io.github.dalbetor.smscode.rule.model.SmsCodeParseResult
import io.github.dalbetor.smscode.rule.model.SmsCodeParseSource
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogRefreshResult
import io.github.dalbetor.smscode.runtime.common.rules.SmsCodeRuleCatalogSnapshot
import io.github.dalbetor.smscode.runtime.common.sms.SmsCodeFacade
import io.github.dalbetor.smscode.runtime.common.sms.SmsCodeFacadeConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking

/**
 * The app's SMS code parsing: the user's rules from the app's provider, then the official
 * catalogue, then the configured keywords.
 */
object SmsCodeUtils {
    /**
     * The preference key under which the facade stores and observes the official rule source URL.
     */
    const val PREF_RULE_SOURCE_URL = "pref_smscode_rule_source_url"

    /**
     * keywordReader blocks the calling thread on the preferences store and yields an empty string
     * when no keywords are saved. loadUserRulesFromFile always returns an empty list, so user
     * rules reach the facade only through the provider URI.
     */
    private val facade = SmsCodeFacade(
        SmsCodeFacadeConfig(
            userAgent = "${BuildConfig.APPLICATION_ID}/${BuildConfig.COMMIT_HASH}",
            sourceUrlPrefKey = PREF_RULE_SOURCE_URL,
            keywordReader = { context -> runBlocking { AppPreferencesDataStore.getString(context, "pref_smscode_keywords", "") } },
            userRuleContentUri = { Uri.parse("content://${DBProvider.AUTHORITY}/sms_code_rule") },
            loadUserRulesFromFile = { emptyList() },
        ),
    )

    /**
     * keywordsRegexOverride goes straight to the facade; content may be null, and whether a result
     * is found is left to the facade.
     */
    suspend fun parseSmsCodeResultIfExists(
        context: Context,
        content: String?,
        keywordsRegexOverride: String? = null,
    ): SmsCodeParseResult? = facade.parseSmsCodeResultIfExists(context, content, keywordsRegexOverride, SmsCodeParseSource.SMS)

    suspend fun loadOfficialRuleSnapshot(context: Context): SmsCodeRuleCatalogSnapshot = facade.loadOfficialRuleSnapshot(context)

    suspend fun refreshOfficialRules(context: Context): SmsCodeRuleCatalogRefreshResult = facade.refreshOfficialRules(context)

    fun observeOfficialRuleSourceUrl(context: Context): Flow<String> = facade.observeOfficialRuleSourceUrl(context)

    /**
     * A null value is passed through to the facade, and the String it returns is handed back
     * unchanged.
     */
    suspend fun saveOfficialRuleSourceUrl(context: Context, value: String?): String = facade.saveOfficialRuleSourceUrl(context, value)

    /** After the user's rules change, the next parse reads them afresh. */
    fun invalidateUserRuleCache() = facade.invalidateUserRuleCache()
}
