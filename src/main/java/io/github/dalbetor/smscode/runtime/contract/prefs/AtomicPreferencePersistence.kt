package io.github.dalbetor.smscode.runtime.contract.prefs

/**
 * Atomic-only capability for persistence adapters.
 *
 * Implement this when the backing store can persist a preference change set as one all-or-nothing
 * operation.
 */
interface AtomicPreferencePersistence {
    /**
     * A false result should mean none of the changes were stored, since partial writes are not
     * allowed.
     */
    suspend fun persist(changes: PreferenceChangeSet): Boolean
}
