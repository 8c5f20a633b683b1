package io.github.dalbetor.smscode.rule

import io.github.dalbetor.smscode.rule.catalog.OfficialSmsCodeRule
import io.github.dalbetor.smscode.rule.catalog.SmsCodeRuleMerger
import io.github.dalbetor.smscode.rule.model.SmsCodeMatchedRuleSource
import io.github.dalbetor.smscode.rule.model.SmsCodeRuleSpec
import io.github.dalbetor.smscode.rule.utils.SmsCodeParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class SmsCodeRuleParseTest {
    private val rules = SmsCodeRuleMerger.merge(
        userRules = listOf(SmsCodeRuleSpec("Acme Bank", "Acme", "passkey ([A-Z0-9]{6})")),
        officialRules = listOf(OfficialSmsCodeRule("shop", "Shop", "Shop", "code is (\\d{4})")),
    )

    @Test
    fun userAndCatalogueRulesFindCodeOnlyWhenPresent() {
        val user = SmsCodeParser.parse("【Acme】 Your passkey A1B2C3, valid 5 min.", "", rules)!!
        assertEquals("A1B2C3", user.code)
        assertEquals(SmsCodeMatchedRuleSource.CUSTOM, user.matchedRuleSource)

        val official = SmsCodeParser.parse("[Shop] Your login code is 4821.", "", rules)!!
        assertEquals("4821", official.code)
        assertEquals(SmsCodeMatchedRuleSource.OFFICIAL, official.matchedRuleSource)
        assertEquals("Shop", official.company)

        assertNull(SmsCodeParser.parse("【Acme】 Your parcel has been shipped.", "", rules))
        assertNull(SmsCodeParser.parse("[Shop] Thanks for your order, see you soon.", "", rules))
    }
}
