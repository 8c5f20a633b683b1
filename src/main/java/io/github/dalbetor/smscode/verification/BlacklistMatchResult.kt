/*
 * Outcome of a blacklist check: whether it matched, how, and which actions apply.
 */
package io.github.dalbetor.smscode.verification

data class BlacklistMatchResult(
    val matched: Boolean,
    val matchType: String? = null,
    val pattern: String? = null,
    val actionDelete: Boolean = false,
    val actionBlock: Boolean = false
)
