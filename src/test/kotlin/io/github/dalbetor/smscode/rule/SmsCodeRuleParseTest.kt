/*
 * Runs the SMS code parser as SmsCodeFacade wires it, with one user rule merged with one catalogue
 * rule. The keyword provider adds no extra keyword filter, so rule keywords alone decide a match.
 * A message matches only when the keyword and the rule's regex both match. The test asserts the
 * code, which kind of rule matched and, for the catalogue rule, the package name from the
 * resolver. Messages with a known keyword but no matching regex must parse to null.
 */
package io.github.dalbetor.smscode.rule

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleMerger
import io.github.dalbetor.smscode.rule.model.SmsCodeMatchedRuleSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.runtime.common.sms.RuntimeSmsCodeAdapter
import io.github.dalbetor.smscode.runtime.common.sms.SmsCodeRuleProvider
import io.github.dalbetor.smscode.runtime.common.sms.SmsKeywordProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmsCodeRuleParseTest {
    // Wired the way SmsCodeFacade wires it: user rules merged with catalogue rules.
    private val adapter = RuntimeSmsCodeAdapter(
        keywordProvider = object : SmsKeywordProvider {
            // Returns the override or an empty string, so no global keyword pattern is added to
            // the rules.
            override suspend fun getKeywordsRegex(context: Context, overrideKeywordsRegex: String?) =
                overrideKeywordsRegex.orEmpty()
        },
        ruleProvider = object : SmsCodeRuleProvider {
            // User specs come first and catalogue rules second; the merge marks which source each
            // rule came from.
            override suspend fun getRuleSpecs(context: Context) = SmsCodeRuleMerger.merge(
                listOf(SmsCodeRuleSpec("Acme Bank", "Acme", "passkey ([A-Z0-9]{6})")),
                listOf(OfficialSmsCodeRule("shop", "Shop", "Shop", "code is (\\d{4})")),
            )
        },
        packageNameResolver = { _, label -> if (label == "Shop") "com.example.shop" else null },
    )

    @Test
    fun userAndCatalogueRulesFindCodeOnlyWhenPresent() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // "Acme" matches the user rule's keyword, and "passkey A1B2C3" fills the six-character
        // group.
        val user = adapter.parseSmsCodeResultIfExists(context, "【Acme】 Your passkey A1B2C3, valid 5 min.")!!
        assertEquals("A1B2C3", user.code)
        assertEquals(SmsCodeMatchedRuleSource.CUSTOM, user.matchedRuleSource)

        // "Shop" picks the catalogue rule, and "code is 4821" fills its four-digit group.
        val official = adapter.parseSmsCodeResultIfExists(context, "[Shop] Your login code is 4821.")!!
        assertEquals("4821", official.code)
        assertEquals(SmsCodeMatchedRuleSource.OFFICIAL, official.matchedRuleSource)
        assertEquals("com.example.shop", official.packageName)

        // The keyword alone is not enough: no passkey text, so no code.
        assertNull(adapter.parseSmsCodeIfExists(context, "【Acme】 Your parcel has been shipped."))
        assertNull(adapter.parseSmsCodeIfExists(context, "[Shop] Thanks for your order, see you soon."))
    }
}
