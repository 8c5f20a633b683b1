/*
 * Writes a preference change set through the atomic persistence, then runs the post-commit hooks
 * in order. It reports each outcome both as a result value and as a telemetry event. commit
 * returns NoChanges for an empty set and NotPersisted when persist throws or returns false.
 * Otherwise it returns Persisted with any hook failures collected. Cancellation is rethrown at
 * both stages rather than reported. The factory builds the hook list, putting the optional
 * invalidate hook ahead of publish.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import io.github.dalbetor.smscode.runtime.contract.prefs.AtomicPreferencePersistence
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceCommit
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceCommitResult
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceEditScope
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferencePostCommitFailure
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferencePostCommitHook
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferencePostCommitHooks
import io.github.dalbetor.smscode.runtime.contract.prefs.preferenceChangeSet
import io.github.dalbetor.xposed.logging.MagiskOtel
import java.util.concurrent.CancellationException

class PreferenceCommitCoordinator(
    private val persistence: AtomicPreferencePersistence,
    hooks: List<PreferencePostCommitHook> = emptyList(),
) {
    /**
     * Copied with toList, so the hooks and their order are fixed at construction even if the
     * caller's list changes later.
     */
    private val postCommitHooks = hooks.toList()

    suspend fun commit(changes: PreferenceChangeSet): PreferenceCommitResult {
        val startedNs = System.nanoTime()
        if (changes.isEmpty()) {
            emit(startedNs, changes, result = "skip", reason = "no_changes")
            return PreferenceCommitResult.NoChanges(changes)
        }
        val persisted = try {
            persistence.persist(changes)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            // The reason is the exception's simple class name, and the error itself travels in the
            // result.
            emit(startedNs, changes, result = "error", success = false, reason = error.javaClass.simpleName)
            return PreferenceCommitResult.NotPersisted(changes, error)
        }
        if (!persisted) {
            emit(startedNs, changes, result = "error", success = false, reason = "not_persisted")
            return PreferenceCommitResult.NotPersisted(changes)
        }

        val commit = PreferenceCommit(changes)
        val hookFailures = mutableListOf<PreferencePostCommitFailure>()
        // Hooks run one after another; a failing hook is recorded and the remaining hooks still
        // run. The already persisted changes stay in place.
        postCommitHooks.forEach { hook ->
            try {
                hook.run(commit)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                hookFailures += PreferencePostCommitFailure(hook.name, error)
            }
        }
        // Frozen copy, so the failures in the result and the reason chosen below cannot diverge.
        val hookFailuresSnapshot = hookFailures.toList()
        emit(
            startedNs,
            changes,
            result = "ok",
            reason = if (hookFailuresSnapshot.isEmpty()) "persisted" else "persisted_with_hook_failures",
        )
        return PreferenceCommitResult.Persisted(changes, hookFailuresSnapshot)
    }

    /**
     * Builds the change set from the edit block, so an edit that records nothing takes the
     * NoChanges path.
     */
    suspend fun commit(edit: PreferenceEditScope.() -> Unit): PreferenceCommitResult =
        commit(preferenceChangeSet(edit))

    private fun emit(
        startedNs: Long,
        changes: PreferenceChangeSet,
        result: String,
        success: Boolean = true,
        reason: String? = null,
    ) {
        // Integer division truncates: 2,500,000 ns becomes 2 ms. Coercing keeps the logged value
        // from going negative.
        val durationMs = ((System.nanoTime() - startedNs) / 1_000_000L).coerceAtLeast(0L)
        val fields = buildMap {
            put("result", result)
            put("duration_ms", durationMs.toString())
            put("process", "app")
            put("change_count", changes.changes.size.toString())
            if (reason != null) {
                put("reason", reason)
            }
        }
        // success is passed as the sampled flag, so both error paths send false.
        MagiskOtel.event(
            domain = "prefs.commit",
            attrs = fields,
            sampled = success,
        )
    }
}

fun createPreferenceCommitCoordinator(
    persistence: AtomicPreferencePersistence,
    invalidate: (suspend () -> Unit)? = null,
    publish: suspend () -> Unit,
): PreferenceCommitCoordinator {
    val hooks = buildList {
        // Added first so invalidation runs before publish; the hook ignores the commit it
        // receives.
        invalidate?.let { add(PreferencePostCommitHooks.invalidate { _ -> it() }) }
        add(PreferencePostCommitHooks.publish { publish() })
    }
    return PreferenceCommitCoordinator(
        persistence = persistence,
        hooks = hooks,
    )
}
