/*
 * Connects SmsCodeParser to the runtime. For each message it asks the keyword provider for the
 * pattern, with an optional override, and the rule provider for the rule list, and it wraps
 * packageNameResolver as the label resolver. The remaining methods forward to the parser's company
 * helpers.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context
import io.github.dalbetor.smscode.rule.model.AppLabelResolver
import io.github.dalbetor.smscode.rule.model.SmsCodeParseResult
import io.github.dalbetor.smscode.rule.model.SmsCodeParseSource
import io.github.dalbetor.smscode.rule.utils.SmsCodeParser

/**
 * Feeds the rule parser with the keywords and rules the providers give for a context, and
 * resolves company labels to packages through [packageNameResolver].
 */
class RuntimeSmsCodeAdapter(
    private val keywordProvider: SmsKeywordProvider,
    private val ruleProvider: SmsCodeRuleProvider,
    private val packageNameResolver: (Context, String) -> String?,
) {
    /**
     * Returns only the code from the full result, or null when nothing matched.
     */
    suspend fun parseSmsCodeIfExists(
        context: Context,
        content: String?,
        keywordsRegexOverride: String? = null,
        source: SmsCodeParseSource? = null,
    ): String? = parseSmsCodeResultIfExists(context, content, keywordsRegexOverride, source)?.code

    suspend fun parseSmsCodeResultIfExists(
        context: Context,
        content: String?,
        keywordsRegexOverride: String? = null,
        source: SmsCodeParseSource? = null,
    ): SmsCodeParseResult? {
        // Checked here as well, so the providers are not queried for an empty message.
        if (content.isNullOrBlank()) return null
        // The resolver lambda captures this call's context, so labels found in the message resolve
        // against it.
        return SmsCodeParser.parse(
            content = content,
            keywordsRegex = keywordProvider.getKeywordsRegex(context, keywordsRegexOverride),
            rules = ruleProvider.getRuleSpecs(context),
            appLabelResolver = AppLabelResolver { label -> findPackageNameByLabel(context, label) },
            source = source,
        )
    }

    /** A null or blank label resolves to nothing. */
    fun findPackageNameByLabel(context: Context, label: String?): String? {
        if (label.isNullOrBlank()) return null
        return packageNameResolver(context, label)
    }

    fun parseCompany(content: String): String? = SmsCodeParser.parseCompany(content)

    fun parseCompanyCandidates(content: String): List<String> = SmsCodeParser.parseCompanyCandidates(content)
}
