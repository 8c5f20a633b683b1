/*
 * Implements PreferenceDataSource by handing each call, with the held context, to
 * AppPreferencesDataStore. Only getSimSlotRemark adds logic, mapping a slot to its key.
 */
package io.github.dalbetor.relay.android.data.datasource

import android.content.Context
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet

/** PreferenceDataSource over the app's DataStore file (AppPreferencesDataStore). */
class PreferenceDataSourceImpl(
    private val context: Context,
) : PreferenceDataSource {
    override suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        AppPreferencesDataStore.getBoolean(context, key, defaultValue)

    override suspend fun setBoolean(key: String, value: Boolean) =
        AppPreferencesDataStore.setBoolean(context, key, value)

    override suspend fun getInt(key: String, defaultValue: Int): Int =
        AppPreferencesDataStore.getInt(context, key, defaultValue)

    override suspend fun setInt(key: String, value: Int) =
        AppPreferencesDataStore.setInt(context, key, value)

    override suspend fun getString(key: String, defaultValue: String): String =
        AppPreferencesDataStore.getString(context, key, defaultValue)

    override suspend fun setString(key: String, value: String) =
        AppPreferencesDataStore.setString(context, key, value)

    override suspend fun persist(changes: PreferenceChangeSet): Boolean =
        AppPreferencesDataStore.persist(context, changes)

    /**
     * Slot 0 reads pref_sim_slot1_remark and slot 1 reads pref_sim_slot2_remark. Any other slot,
     * such as -1 or 2, returns "" without touching the store.
     */
    override suspend fun getSimSlotRemark(simSlot: Int): String = when (simSlot) {
        0 -> getString(SIM_SLOT_1_REMARK, "")
        1 -> getString(SIM_SLOT_2_REMARK, "")
        else -> ""
    }

    /**
     * These strings are the stored key names, so renaming one leaves the remark already saved
     * under the old name unread.
     */
    companion object {
        const val SIM_SLOT_1_REMARK = "pref_sim_slot1_remark"
        const val SIM_SLOT_2_REMARK = "pref_sim_slot2_remark"
    }
}
