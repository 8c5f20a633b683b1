/*
 * Adapts a PreferenceDataSource to the AtomicPreferencePersistence contract by forwarding each
 * change set to it unchanged.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.smscode.runtime.contract.prefs.AtomicPreferencePersistence
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet

internal class PreferenceDataSourcePersistenceAdapter(
    private val source: PreferenceDataSource,
) : AtomicPreferencePersistence {
    /**
     * Returns whatever Boolean the data source reports for this change set.
     */
    override suspend fun persist(set: PreferenceChangeSet): Boolean {
        return source.persist(set)
    }
}
