/*
 * Decides whether a text may be forwarded under a list of filter rules. findBlockingRule drops
 * disabled and blank rules and tests deny rules before allow rules. Each test goes through
 * matches, which keeps compiled regex patterns in a cache shared by every call.
 */
package io.github.dalbetor.relay.engine.filter

import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import java.util.concurrent.ConcurrentHashMap

/**
 * Applies forward filter rules (policy "allow"/"deny", match mode "contains"/"regex") to a text:
 * a matching deny rule blocks it, and where allow rules exist one of them must match.
 */
object ForwardFilterEngine {
    /**
     * Compiled patterns keyed by pattern text; the concurrent map lets several threads filter at
     * once.
     */
    private val regexCache = ConcurrentHashMap<String, Regex?>()

    /** Returns the rule that blocks the text, or null when the text passes. */
    fun findBlockingRule(rules: List<ForwardFilterRule>, text: String): ForwardFilterRule? {
        val enabled = rules.filter { it.enabled == 1 && it.pattern.isNotBlank() }
        enabled.firstOrNull { it.policy == "deny" && matches(it, text) }?.let { return it }
        val allows = enabled.filter { it.policy == "allow" }
        if (allows.isEmpty() || allows.any { matches(it, text) }) return null
        // No allow rule matched, so the first allow rule is reported as the blocker: rules [allow
        // "otp", allow "code"] and text "hello" return the "otp" rule.
        return allows.first()
    }

    private fun matches(rule: ForwardFilterRule, text: String): Boolean =
        if (rule.matchMode == "regex") {
            // A pattern that does not compile matches nothing.
            val regex = regexCache.computeIfAbsent(rule.pattern) { runCatching { Regex(it) }.getOrNull() }
            regex?.containsMatchIn(text) == true
        } else {
            // Plain mode is a case-insensitive substring test, while regex mode is case-sensitive
            // unless the pattern itself says otherwise.
            text.contains(rule.pattern, ignoreCase = true)
        }
}
