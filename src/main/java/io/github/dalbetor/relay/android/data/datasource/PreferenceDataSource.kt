/*
 * Suspending get and set pairs for boolean, int and string preferences by key, a batch write
 * through persist, and a lookup of a SIM slot's remark; callers must run them from a coroutine.
 */
package io.github.dalbetor.relay.android.data.datasource

import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet

/** Typed access to the app's preference store by key name. */
interface PreferenceDataSource {
    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean

    suspend fun setBoolean(key: String, value: Boolean)

    suspend fun getInt(key: String, defaultValue: Int): Int

    suspend fun setInt(key: String, value: Int)

    suspend fun getString(key: String, defaultValue: String): String

    suspend fun setString(key: String, value: String)

    /** Stores every change of the set at once; false means none was stored. */
    suspend fun persist(changes: PreferenceChangeSet): Boolean

    /** The remark the user gave the SIM in the zero-based slot, or "" when none. */
    suspend fun getSimSlotRemark(simSlot: Int): String
}
