/*
 * Builds an in-memory cursor that lists every stored SMS code rule, one row per rule, with each
 * cell filled by the provider's mapping for that column.
 */
package io.github.dalbetor.relay.android.data.db

import android.database.MatrixCursor

import io.github.dalbetor.smscode.db.entity.SmsCodeRule

internal suspend fun querySmsCodeRulesCursor(
    provider: DBProvider,
    projection: Array<out String>?,
): MatrixCursor {
    // The !! throws if the provider's database is not open.
    val rules = provider.mDatabase!!.smsCodeRuleDao().getAll()
    // A null projection selects these four default columns, in this order.
    val columns = projection ?: arrayOf(
        "company",
        "code_keyword",
        "code_regex",
        "_id",
    )
    return MatrixCursor(columns).apply {
        rules.forEach { rule ->
            addRow(provider.buildRow(columns) { column ->
                ruleValue(provider, rule, column)
            })
        }
    }
}

private fun ruleValue(provider: DBProvider, rule: SmsCodeRule, column: String): Any? {
    return provider.valueFromSmsCodeRule(rule, column)
}
