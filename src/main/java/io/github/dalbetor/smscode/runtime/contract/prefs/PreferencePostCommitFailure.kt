/*
 * Pairs a post-commit hook's name with the exception it raised.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

data class PreferencePostCommitFailure(
    val hookName: String,
    val error: Exception,
)
