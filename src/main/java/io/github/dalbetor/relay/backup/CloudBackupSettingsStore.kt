/*
 * Keeps the auto-backup settings as one JSON string, and the last backup time as a long, in a
 * private SharedPreferences file. The settings are also exposed as a Flow. The generic observe
 * extension builds a callbackFlow: it registers the listener made by a store's observer, emits
 * load() once, and unregisters when collection stops. For this store, changes are routed to the
 * handler object below, which reloads through a fresh store.
 */
package io.github.dalbetor.relay.backup

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.serialization.json.Json

/** The auto-backup settings and the time of the last cloud backup, in the app's private preferences. */
class CloudBackupSettingsStore(private val context: Context) {
    /**
     * Every instance opens the same file from the application context, which is why the handler
     * can build a new store and still read current data.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing or undecodable string yields the default CloudBackupSettings, not an error.
     * Unknown keys are ignored, so JSON with extra fields still loads.
     */
    fun load(): CloudBackupSettings =
        prefs.getString(KEY_SETTINGS, null)?.let { runCatching { json.decodeFromString(CloudBackupSettings.serializer(), it) }.getOrNull() }
            ?: CloudBackupSettings()

    /**
     * commit() writes synchronously and returns whether the write succeeded.
     */
    fun save(settings: CloudBackupSettings): Boolean =
        prefs.edit().putString(KEY_SETTINGS, json.encodeToString(CloudBackupSettings.serializer(), settings)).commit()

    /** Milliseconds of the last successful cloud backup; null before the first. */
    fun lastBackupTime(): Long? = prefs.getLong(KEY_LAST_BACKUP, 0L).takeIf { it > 0 }

    fun markBackedUp(timeMs: Long = System.currentTimeMillis()) {
        // apply() writes asynchronously. A stored value of 0 or less reads back as null from
        // lastBackupTime.
        prefs.edit().putLong(KEY_LAST_BACKUP, timeMs).apply()
    }

    /** The settings now, then again after every change of the store's preferences. */
    fun observeSettings(): Flow<CloudBackupSettings> = changes()

    // Apart from observeSettings: a lambda there would take the JVM name of the observer's handler below.
    private fun changes() = prefs.observe(::load) { CloudBackupSettingsObserver(it, context) }

    companion object {
        private const val PREFS_NAME = "cloud_backup_settings"
        private const val KEY_SETTINGS = "settings"
        private const val KEY_LAST_BACKUP = "last_backup_time"
        private val json = Json { ignoreUnknownKeys = true }
    }
}

/** load() now, then again each time the listener that observer makes (a store's observer class) is told of a change. */
internal fun <T> SharedPreferences.observe(load: () -> T, observer: (ProducerScope<T>) -> SharedPreferences.OnSharedPreferenceChangeListener): Flow<T> =
    callbackFlow {
        val listener = observer(this)
        registerOnSharedPreferenceChangeListener(listener)
        // The current value is sent after the listener is registered, so a change made between the
        // two steps is not lost, though it may be emitted twice.
        send(load())
        // The flow stays open until the collector cancels; only then is the listener removed.
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }

/** The change handler CloudBackupSettingsObserver calls: sends the settings as they are now. */
object `CloudBackupSettingsStore$observeSettings$1` {
    @JvmStatic
    fun onPreferenceChanged(producer: ProducerScope<CloudBackupSettings>, context: Context, preferences: SharedPreferences, key: String?) {
        // trySend never suspends and drops the value if the channel refuses it. The key is
        // ignored, so any change in the file re-emits the settings, including a change to the last
        // backup time.
        producer.trySend(CloudBackupSettingsStore(context).load())
    }
}
