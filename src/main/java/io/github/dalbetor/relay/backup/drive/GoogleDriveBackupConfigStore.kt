/*
 * Stores the Drive backup config as a JSON string in its own private preferences file, next to an
 * optional override of the API base URL. GoogleDriveClient instances are built from these two
 * values. observeConfig uses the shared observe extension: it emits the current config, then a
 * fresh one each time the file changes, through the handler object below.
 */
package io.github.dalbetor.relay.backup.drive

import android.content.Context
import android.content.SharedPreferences
import io.github.dalbetor.relay.backup.observe
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.Json

/**
 * The Google Drive backup folder, and the Drive API's base URL (Google's unless a setting points it
 * elsewhere, as a local run does), in the app's private preferences.
 */
class GoogleDriveBackupConfigStore(private val context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * A missing or undecodable entry yields the default config; unknown keys are ignored.
     */
    fun load(): GoogleDriveBackupConfig =
        prefs.getString(KEY_CONFIG, null)?.let { runCatching { json.decodeFromString(GoogleDriveBackupConfig.serializer(), it) }.getOrNull() }
            ?: GoogleDriveBackupConfig()

    /**
     * Read on every call, so a changed override applies to the next client that is built.
     */
    fun apiBaseUrl(): String = prefs.getString(KEY_API_BASE_URL, null) ?: DEFAULT_API_BASE_URL

    /** A Drive client for the configured folder, acting with token. */
    fun client(token: String): GoogleDriveClient = GoogleDriveClient(apiBaseUrl(), token, load().folderPath)

    /** The config now, then again after every change of the store's preferences. */
    fun observeConfig(): Flow<GoogleDriveBackupConfig> = changes()

    // Apart from observeConfig: a lambda there would take the JVM name of the observer's handler below.
    private fun changes() = prefs.observe(::load) { GoogleDriveConfigObserver(it, context) }

    companion object {
        private const val PREFS_NAME = "google_drive_backup_config"
        private const val KEY_CONFIG = "config"
        private const val KEY_API_BASE_URL = "api_base_url"
        /**
         * Ends with a slash, though GoogleDriveClient trims trailing slashes, so either form of
         * the URL gives the same request paths.
         */
        private const val DEFAULT_API_BASE_URL = "https://www.googleapis.com/"
        private val json = Json { ignoreUnknownKeys = true }
    }
}

/** The change handler GoogleDriveConfigObserver calls: sends the config as it is now. */
object `GoogleDriveBackupConfigStore$observeConfig$1` {
    @JvmStatic
    fun onPreferenceChanged(producer: ProducerScope<GoogleDriveBackupConfig>, context: Context, preferences: SharedPreferences, key: String?) {
        // A new store reads the same preferences file and so returns the current config. Any key
        // change re-emits it, including a change to the base URL.
        producer.trySend(GoogleDriveBackupConfigStore(context).load())
    }
}
