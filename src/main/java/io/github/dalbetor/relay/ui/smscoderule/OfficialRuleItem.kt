/*
 * Renders one official rule as a card in a lazy list, numbering rules from 1.
 */
package io.github.dalbetor.relay.ui.smscoderule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule

internal class OfficialRuleItem(private val items: List<Any>) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Every item must be an OfficialSmsCodeRule, or this cast throws.
        val rule = items[index] as OfficialSmsCodeRule
        OfficialSmsCodeRuleCard(
            rule = rule,
            ruleIndex = index + 1,
        )
    }
}
