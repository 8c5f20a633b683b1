/*
 * Wraps the app's single Preferences DataStore with typed get, set and flow helpers, a batch apply
 * of a PreferenceChangeSet, and a backup snapshot. store() creates the DataStore lazily and shares
 * it, and every accessor goes through it. Boolean writes pass through coerceBooleanValue, so
 * installed hooks can replace a value before it is stored.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import io.github.dalbetor.relay.contract.constant.PrefRestoreTypeRegistry
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChange
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import java.io.File

/**
 * The app's preference store: one DataStore file, datastore/app_preferences.preferences_pb,
 * the file uikit/entitlement/EntitlementState.kt reads.
 */
object AppPreferencesDataStore {
    private const val FILE_NAME = "app_preferences.preferences_pb"

    val KEY_BACKUP_COMPAT_TIP_SHOWN: Preferences.Key<Boolean> =
        booleanPreferencesKey(SharedPreferenceKeys.BACKUP_COMPAT_TIP_SHOWN)

    /** Rules for boolean values (see AppPreferencesHooks.coerceBoolean); none until set. */
    @Volatile
    var hooks: AppPreferencesHooks? = null

    /**
     * Volatile so a thread that finds the store already set sees it fully built without taking the
     * lock.
     */
    @Volatile
    private var dataStore: DataStore<Preferences>? = null

    /**
     * Uses double-checked creation: DataStore allows only one active instance per file, so the
     * lock keeps concurrent first calls on a single store.
     */
    private fun store(context: Context): DataStore<Preferences> {
        dataStore?.let { return it }
        return synchronized(this) {
            // DataStore computes the file path lazily, using the application context when there is
            // one.
            dataStore ?: PreferenceDataStoreFactory.create(
                produceFile = {
                    val appContext = context.applicationContext ?: context
                    File(appContext.dataDir, "datastore/$FILE_NAME")
                },
            ).also { dataStore = it }
        }
    }

    /** Every stored value, again after each change. */
    fun data(context: Context): Flow<Preferences> = store(context).data

    /**
     * Each subclass is one typed write for a batch edit and fixes which preference key type the
     * write uses.
     */
    sealed class BatchOp {
        abstract val key: String

        data class SetBool(override val key: String, val value: Boolean) : BatchOp()
        data class SetStr(override val key: String, val value: String) : BatchOp()
        data class SetInt(override val key: String, val value: Int) : BatchOp()
        data class SetFlt(override val key: String, val value: Float) : BatchOp()
    }

    class BatchEditScope {
        val operations: MutableList<BatchOp> = mutableListOf()
    }

    /** A value of another type under the key reads as the default. */
    fun <T> safeRead(prefs: Preferences, key: Preferences.Key<T>, default: T): T {
        // default::class.javaObjectType is the boxed class, so a stored Int under a key whose
        // default is false fails isInstance and false is returned. A null default returns whatever
        // is stored. Any stored Set satisfies a Set default, whatever its element type.
        return try {
            val value = prefs[key] ?: return default
            when {
                default == null -> value
                default is Set<*> -> if (value is Set<*>) value else default
                default::class.javaObjectType.isInstance(value) -> value
                else -> default
            }
        } catch (e: ClassCastException) {
            default
        }
    }

    fun coerceBooleanValue(key: String, value: Boolean): Boolean {
        // With no hooks installed, the value is kept as given.
        return hooks?.coerceBoolean(key, value) ?: value
    }

    fun applyPreferenceChanges(preferences: MutablePreferences, changes: PreferenceChangeSet) {
        // Changes apply in list order inside the caller's edit, so a later change to the same key
        // overrides an earlier one.
        for (change in changes.changes) {
            when (change) {
                is PreferenceChange.PutBoolean ->
                    preferences[booleanPreferencesKey(change.key)] = coerceBooleanValue(change.key, change.value)
                is PreferenceChange.PutInt -> preferences[intPreferencesKey(change.key)] = change.value
                is PreferenceChange.PutFloat -> preferences[floatPreferencesKey(change.key)] = change.value
                is PreferenceChange.PutString -> preferences[stringPreferencesKey(change.key)] = change.value
                // Keys compare by name only, so this removes a value of any type.
                is PreferenceChange.Remove -> preferences.remove(stringPreferencesKey(change.key))
            }
        }
    }

    suspend fun getBoolean(appContext: Context, key: String, defaultValue: Boolean): Boolean {
        // Takes the flow's first emission, which is the value currently stored.
        return getBooleanFlow(appContext, key, defaultValue).first()
    }

    fun getBooleanFlow(context: Context, key: String, defaultValue: Boolean): Flow<Boolean> {
        return BooleanPreferenceFlow(store(context).data, key, booleanPreferencesKey(key), defaultValue)
    }

    suspend fun setBoolean(context: Context, key: String, value: Boolean) {
        // The value is coerced before the edit, so the stored value may differ from the argument.
        store(context).edit(SetBooleanEdit(booleanPreferencesKey(key), coerceBooleanValue(key, value)))
    }

    suspend fun getInt(context: Context, key: String, defaultValue: Int): Int {
        return getIntFlow(context, key, defaultValue).first()
    }

    fun getIntFlow(context: Context, key: String, defaultValue: Int): Flow<Int> {
        return IntSafeMapFlow(store(context).data, this, intPreferencesKey(key), defaultValue)
    }

    suspend fun setInt(context: Context, key: String, value: Int) {
        store(context).edit(SetIntEdit(intPreferencesKey(key), value))
    }

    suspend fun getString(context: Context, key: String, defaultValue: String): String {
        return getStringFlow(context, key, defaultValue).first()
    }

    fun getStringFlow(context: Context, key: String, defaultValue: String): Flow<String> {
        return StoreStringFlow(store(context).data, this, stringPreferencesKey(key), defaultValue)
    }

    suspend fun setString(context: Context, key: String, value: String) {
        store(context).edit(SetStringEdit(stringPreferencesKey(key), value))
    }

    /** Applies the whole change set in one edit; false when the edit could not be stored. */
    suspend fun persist(context: Context, changes: PreferenceChangeSet): Boolean {
        return try {
            // Only an IOException from the write becomes false; any other exception reaches the
            // caller.
            store(context).edit(PersistChangesEdit(changes))
            true
        } catch (e: java.io.IOException) {
            false
        }
    }

    /**
     * Every stored value as text, and every restorable setting (PrefRestoreTypeRegistry) still at
     * its default as an empty value, which a restore turns back into the default; without the keys
     * in SharedPreferenceKeys.BACKUP_EXCLUDED.
     */
    suspend fun snapshotForBackup(context: Context): Map<String, String> {
        // Values become text through toString, so a stored Int 3 becomes "3" and a Boolean true
        // becomes "true".
        val stored = store(context).data.first().asMap().entries.associate { (key, value) -> key.name to value.toString() }
        // Every restorable boolean, int and float key starts out as an empty value.
        val defaults = with(PrefRestoreTypeRegistry) { BOOLEAN_KEYS + INT_KEYS + FLOAT_KEYS }.associateWith { "" }
        // In defaults + stored the right side wins, so a stored key keeps its text and only
        // unstored keys stay empty. Excluded keys are then dropped from both.
        return (defaults + stored).filterKeys { it !in SharedPreferenceKeys.BACKUP_EXCLUDED }
    }
}
