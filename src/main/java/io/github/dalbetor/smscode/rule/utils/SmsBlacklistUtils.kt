/*
 * Matches an SMS against the blacklist settings. It reports which rule type and which configured
 * entry matched, together with the config's delete and block switches. Sender numbers are compared
 * after keeping only digits and plus signs.
 */
package io.github.dalbetor.smscode.rule.utils

import io.github.dalbetor.smscode.rule.model.SmsBlacklistConfig

object SmsBlacklistUtils {
    const val MATCH_TYPE_NUMBER = "number"
    const val MATCH_TYPE_PREFIX = "prefix"
    const val MATCH_TYPE_REGEX = "regex"
    const val MATCH_TYPE_CONTENT = "content"

    data class MatchResult(
        val matched: Boolean,
        val matchType: String? = null,
        val pattern: String? = null,
        val actionDelete: Boolean = false,
        val actionBlock: Boolean = false,
    )

    private val NO_MATCH = MatchResult(matched = false)

    /**
     * Checks, in order: exact sender number, sender prefix, regex (on sender or body), then body
     * text. The first hit wins and carries the configured actions.
     */
    fun match(config: SmsBlacklistConfig, sender: String?, body: String?): MatchResult {
        /**
         * A disabled config never matches, whatever its lists hold.
         */
        if (!config.enabled) return NO_MATCH
        val number = normalizeNumber(sender)
        val text = body.orEmpty()
        fun hit(type: String, pattern: String) =
            MatchResult(true, type, pattern, config.actionDelete, config.actionBlock)

        /**
         * The number and prefix checks need a sender with at least one digit or plus sign. Entries
         * that normalize to nothing are skipped. For example, a sender "12-34" matches a number
         * entry "1234".
         */
        if (number.isNotEmpty()) {
            config.numbers.firstOrNull { normalizeNumber(it).let { n -> n.isNotEmpty() && n == number } }
                ?.let { return hit(MATCH_TYPE_NUMBER, it) }
            config.prefixes.firstOrNull { normalizeNumber(it).let { p -> p.isNotEmpty() && number.startsWith(p) } }
                ?.let { return hit(MATCH_TYPE_PREFIX, it) }
        }
        /**
         * Blank or invalid patterns are skipped instead of throwing. A valid pattern matches
         * anywhere in the sender or the body, with no anchoring.
         */
        config.regexes.firstOrNull { pattern ->
            val regex = pattern.trim().takeIf { it.isNotEmpty() }
                ?.let { runCatching { Regex(it) }.getOrNull() } ?: return@firstOrNull false
            regex.containsMatchIn(sender.orEmpty()) || regex.containsMatchIn(text)
        }?.let { return hit(MATCH_TYPE_REGEX, it) }
        /**
         * Content entries are trimmed and matched case-insensitively as substrings of the body;
         * the reported pattern is the entry as configured, untrimmed.
         */
        config.contents.firstOrNull { it.isNotBlank() && text.contains(it.trim(), ignoreCase = true) }
            ?.let { return hit(MATCH_TYPE_CONTENT, it) }
        return NO_MATCH
    }

    private fun normalizeNumber(value: String?): String =
        value.orEmpty().filter { it.isDigit() || it == '+' }
}
