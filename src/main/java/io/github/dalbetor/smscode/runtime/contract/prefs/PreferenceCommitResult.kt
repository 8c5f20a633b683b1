/*
 * Reports a commit outcome: no changes, persisted with any post-commit failures, or not persisted
 * with an optional exception. Each outcome carries its change set.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

sealed interface PreferenceCommitResult {
    val changes: PreferenceChangeSet

    data class NoChanges(
        override val changes: PreferenceChangeSet = PreferenceChangeSet.EMPTY,
    ) : PreferenceCommitResult

    data class Persisted(
        override val changes: PreferenceChangeSet,
        val postCommitFailures: List<PreferencePostCommitFailure> = emptyList(),
    ) : PreferenceCommitResult {
        /**
         * True only when no post-commit failures were recorded.
         */
        val postCommitSucceeded: Boolean
            get() = postCommitFailures.isEmpty()
    }

    data class NotPersisted(
        override val changes: PreferenceChangeSet,
        val error: Exception? = null,
    ) : PreferenceCommitResult
}
