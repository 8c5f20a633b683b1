/*
 * Shortcuts that build a PreferencePostCommitHook around a caller's action, fixing the name to
 * "invalidate" or "publish", or taking any name the caller supplies.
 */
package io.github.dalbetor.smscode.runtime.contract.prefs

object PreferencePostCommitHooks {
    fun invalidate(action: suspend (PreferenceCommit) -> Unit): PreferencePostCommitHook {
        return PreferencePostCommitHook(
            name = "invalidate",
            action = action,
        )
    }

    fun publish(action: suspend (PreferenceCommit) -> Unit): PreferencePostCommitHook {
        return PreferencePostCommitHook(
            name = "publish",
            action = action,
        )
    }

    /**
     * The name is passed through unchecked here; a blank one still fails in the hook's init block.
     */
    fun named(
        name: String,
        action: suspend (PreferenceCommit) -> Unit,
    ): PreferencePostCommitHook {
        return PreferencePostCommitHook(
            name = name,
            action = action,
        )
    }
}
