/*
 * Binds a non-blank name to a suspend action that run invokes with a PreferenceCommit; a blank
 * name throws at construction.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

class PreferencePostCommitHook(
    val name: String,
    private val action: suspend (PreferenceCommit) -> Unit,
) {
    init {
        require(name.isNotBlank()) {
            "Post-commit hook name must not be blank"
        }
    }

    suspend fun run(commit: PreferenceCommit) {
        action(commit)
    }
}
