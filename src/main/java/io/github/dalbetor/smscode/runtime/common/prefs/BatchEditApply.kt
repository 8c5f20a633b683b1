/*
 * Replays the operations recorded in a batch edit scope onto a MutablePreferences, turning each
 * operation into one typed key write. Only boolean values are changed on the way in; string, int
 * and float values are stored exactly as recorded.
 */
package io.github.dalbetor.smscode.runtime.common.prefs

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * BatchEditApply
 *
 * 将 AppPreferencesDataStore.BatchEditScope 中的操作应用到 MutablePreferences 上。
 */
internal class BatchEditApply(private val scope: AppPreferencesDataStore.BatchEditScope) {
    fun applyTo(prefs: MutablePreferences) {
        // Operations are applied in the order they were recorded, so if one key is set twice, the
        // later write is the one left in prefs.
        for (op in scope.operations) {
            // A boolean passes through coerceBooleanValue with its key name before it is stored.
            when (op) {
                is AppPreferencesDataStore.BatchOp.SetBool -> prefs[booleanPreferencesKey(op.key)] = AppPreferencesDataStore.coerceBooleanValue(op.key, op.value)
                is AppPreferencesDataStore.BatchOp.SetStr -> prefs[stringPreferencesKey(op.key)] = op.value
                is AppPreferencesDataStore.BatchOp.SetInt -> prefs[intPreferencesKey(op.key)] = op.value
                is AppPreferencesDataStore.BatchOp.SetFlt -> prefs[floatPreferencesKey(op.key)] = op.value
            }
        }
    }
}
