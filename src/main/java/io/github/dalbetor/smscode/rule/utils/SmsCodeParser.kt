/*
 * Extracts a verification code, a sender name and, when a resolver is given, an app package from a
 * message text. parse walks the rules first, and the first rule whose keyword and regex both match
 * supplies the code, with the rule's company or else the first bracketed name. When no rule
 * matches, matchKeywords runs the keyword pattern and picks the code-like token closest to any
 * keyword hit. Both paths pass the rule company and the bracketed names to resolvePackageName,
 * which asks the resolver for each name in turn.
 */
package io.github.dalbetor.smscode.rule.utils

import io.github.dalbetor.smscode.rule.model.AppLabelResolver
import io.github.dalbetor.smscode.rule.model.SmsCodeMatchedRuleSource
import io.github.dalbetor.smscode.rule.model.SmsCodeParseResult
import io.github.dalbetor.smscode.rule.model.SmsCodeParseSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec

/**
 * Finds a verification code in a text. Rules are tried in list order (user rules before official
 * ones, as [io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleMerger] orders them); when none
 * matches, a text holding one of the keywords gives the code-like token nearest a keyword.
 */
object SmsCodeParser {
    /** Used when the configured keywords are blank. */
    const val DEFAULT_KEYWORDS_REGEX =
        "验证码|校验码|动态码|确认码|激活码|verification code|security code|passcode|otp|code"

    /**
     * Matches a run of 4 to 8 ASCII letters and digits that touches no other letter or digit and
     * holds at least one digit. In "code 123456" it finds 123456, while "ABCDEF" and "123" are
     * skipped.
     */
    private val CODE_CANDIDATE = Regex("(?<![A-Za-z0-9])(?=[A-Za-z]*[0-9])[A-Za-z0-9]{4,8}(?![A-Za-z0-9])")
    /**
     * Group 1 captures a name in fullwidth brackets and group 2 a name in square brackets. Each
     * name is 1 to 32 characters with no bracket of its own kind inside.
     */
    private val COMPANY_BRACKETS = Regex("【([^【】]{1,32})】|\\[([^\\[\\]]{1,32})]")

    fun parse(
        content: String?,
        keywordsRegex: String?,
        rules: List<SmsCodeRuleSpec>,
        appLabelResolver: AppLabelResolver? = null,
        source: SmsCodeParseSource? = null,
    ): SmsCodeParseResult? {
        // Blank text is rejected before any rule regex is compiled or the resolver is asked.
        if (content.isNullOrBlank()) return null
        for (rule in rules) {
            val code = matchRule(rule, content) ?: continue
            // A blank rule company counts as none, so the first bracketed name is used instead.
            val company = rule.company?.takeIf { it.isNotBlank() } ?: parseCompany(content)
            return SmsCodeParseResult(
                code = code,
                company = company,
                packageName = resolvePackageName(content, rule.company, appLabelResolver),
                matchedRuleSource = rule.matchedRuleSource,
                matchedRule = rule,
                source = source,
            )
        }
        val code = matchKeywords(content, keywordsRegex) ?: return null
        return SmsCodeParseResult(
            code = code,
            company = parseCompany(content),
            packageName = resolvePackageName(content, null, appLabelResolver),
            matchedRuleSource = SmsCodeMatchedRuleSource.KEYWORD,
            matchedRule = null,
            source = source,
        )
    }

    /**
     * Bracketed names such as 【Bank】 or [Shop], in text order, without duplicates.
     */
    fun parseCompanyCandidates(content: String): List<String> =
        COMPANY_BRACKETS.findAll(content)
            .mapNotNull { match -> (match.groups[1] ?: match.groups[2])?.value?.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .toList()

    fun parseCompany(content: String): String? = parseCompanyCandidates(content).firstOrNull()

    /**
     * A blank keyword applies the rule to every text; a blank or invalid regex never matches.
     */
    private fun matchRule(rule: SmsCodeRuleSpec, content: String): String? {
        val keyword = rule.codeKeyword.trim()
        if (keyword.isNotEmpty() && !content.contains(keyword, ignoreCase = true)) return null
        val regex = rule.codeRegex.trim().takeIf { it.isNotEmpty() }
            ?.let { runCatching { Regex(it) }.getOrNull() } ?: return null
        val match = regex.find(content) ?: return null
        // With a capture group, the first group is the code, so regex "code (\\d{6})" on "code
        // 123456" gives "123456". If that group took no part in the match, the value is null, the
        // rule counts as a miss and the next rule is tried.
        val value = if (match.groups.size > 1) match.groups[1]?.value else match.value
        return value?.trim()?.takeIf { it.isNotEmpty() }
    }

    private fun matchKeywords(content: String, keywordsRegex: String?): String? {
        val pattern = keywordsRegex?.trim()?.takeIf { it.isNotEmpty() } ?: DEFAULT_KEYWORDS_REGEX
        val keywords = runCatching { Regex(pattern, RegexOption.IGNORE_CASE) }.getOrNull() ?: return null
        // Zero-width matches are dropped, so a pattern that can match the empty string does not
        // turn every position into a keyword hit.
        val keywordRanges = keywords.findAll(content).map { it.range }.filter { !it.isEmpty() }.toList()
        if (keywordRanges.isEmpty()) return null
        // Tokens lying wholly inside a keyword hit are skipped, and the rest are ranked by their
        // gap to the nearest hit. In "code 1234, ref 56789" the hit spans 0..3 and "1234" starts
        // at 5, so its gap is 2 and it wins. When tokens tie on both criteria, minWithOrNull keeps
        // the earliest one.
        return CODE_CANDIDATE.findAll(content)
            .filter { candidate -> keywordRanges.none { it.first <= candidate.range.first && candidate.range.last <= it.last } }
            .minWithOrNull(
                compareBy<MatchResult> { candidate -> keywordRanges.minOf { distance(it, candidate.range) } }
                    // At the same distance an all-digit token wins over a mixed one.
                    .thenBy { candidate -> if (candidate.value.all(Char::isDigit)) 0 else 1 },
            )?.value
    }

    /**
     * Measures the gap between the nearest ends of the two ranges, or 0 when they overlap. Keyword
     * 0..3 and token 5..8 give 2.
     */
    private fun distance(keyword: IntRange, candidate: IntRange): Int = when {
        candidate.first > keyword.last -> candidate.first - keyword.last
        keyword.first > candidate.last -> keyword.first - candidate.last
        else -> 0
    }

    private fun resolvePackageName(content: String, ruleCompany: String?, resolver: AppLabelResolver?): String? {
        if (resolver == null) return null
        // The rule's company is tried before the bracketed names, so it decides the package
        // whenever the resolver knows it.
        val labels = listOfNotNull(ruleCompany?.trim()?.takeIf { it.isNotEmpty() }) + parseCompanyCandidates(content)
        // A resolver that throws for a label is treated as not knowing that label, and the next
        // label is tried.
        return labels.firstNotNullOfOrNull { label -> runCatching { resolver.findPackageNameByLabel(label) }.getOrNull() }
    }
}
