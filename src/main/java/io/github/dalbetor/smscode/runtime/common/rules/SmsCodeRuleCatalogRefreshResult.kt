/*
 * Reports a catalog refresh outcome: a success flag, an optional snapshot and optional error text.
 */
package io.github.dalbetor.smscode.runtime.common.rules

data class SmsCodeRuleCatalogRefreshResult(
    val success: Boolean,
    val snapshot: SmsCodeRuleCatalogSnapshot?,
    val errorMessage: String? = null,
)
