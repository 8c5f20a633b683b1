/*
 * Exposes one boolean from the packageName + "_preferences" file as Compose State, kept current by
 * a change listener registered while active.
 */
package io.github.dalbetor.relay.ui.common

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * A boolean from the app's default shared preferences. While active it follows changes to the key;
 * when it becomes active again it re-reads the stored value.
 */
@Composable
fun rememberPrefBoolean(key: String, defaultValue: Boolean, active: Boolean = true): State<Boolean> {
    val context = LocalContext.current
    val prefs = remember(context) {
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
    // Read once when prefs or key first appear; later reads come from the effect below.
    val state = remember(prefs, key) { mutableStateOf(prefs.getBoolean(key, defaultValue)) }
    DisposableEffect(prefs, key, active) {
        // While inactive no listener is registered, and the state keeps its last value.
        if (!active) return@DisposableEffect onDispose {}
        // Read again on each activation, to catch writes made while no listener was registered.
        state.value = prefs.getBoolean(key, defaultValue)
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, changedKey ->
            if (changedKey == key) state.value = changed.getBoolean(key, defaultValue)
        }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // Unregistered when active, key or prefs change, or when the caller leaves composition.
        onDispose { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
    }
    return state
}
