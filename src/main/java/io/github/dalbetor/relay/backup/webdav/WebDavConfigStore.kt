/*
 * Persists a single WebDavConfig in a private SharedPreferences file. save trims the URL and path,
 * seals a non-empty password with the cipher and commits synchronously, returning the commit
 * result. load rebuilds the config and opens the password with the same AAD. clear wipes every
 * key.
 */
package io.github.dalbetor.relay.backup.webdav

import android.content.Context

/**
 * Keeps the WebDAV config in the app's private preferences; the password is stored sealed by the
 * cipher.
 */
class WebDavConfigStore(
    context: Context,
    private val cipher: WebDavConfigCipher = AesGcmWebDavConfigCipher(AndroidKeystoreWebDavKeyProvider),
) {
    private val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun load(): WebDavConfig? {
        // A missing or blank URL means nothing is configured, so load returns null.
        val url = prefs.getString(KEY_URL, null)?.takeIf { it.isNotBlank() } ?: return null
        // An empty stored password stays empty and is never passed to decrypt.
        val sealed = prefs.getString(KEY_PASSWORD, "").orEmpty()
        return WebDavConfig(
            serverUrl = url,
            username = prefs.getString(KEY_USERNAME, "").orEmpty(),
            password = if (sealed.isEmpty()) "" else cipher.decrypt(sealed, AAD),
            remotePath = prefs.getString(KEY_REMOTE_PATH, "").orEmpty(),
        )
    }

    fun save(config: WebDavConfig): Boolean =
        prefs.edit()
            .putString(KEY_URL, config.serverUrl.trim())
            .putString(KEY_USERNAME, config.username)
            .putString(KEY_PASSWORD, if (config.password.isEmpty()) "" else cipher.encrypt(config.password, AAD))
            .putString(KEY_REMOTE_PATH, config.remotePath.trim())
            .commit()

    fun clear(): Boolean = prefs.edit().clear().commit()

    private companion object {
        const val PREFS_NAME = "webdav_config"
        const val KEY_URL = "server_url"
        const val KEY_USERNAME = "username"
        const val KEY_PASSWORD = "password"
        const val KEY_REMOTE_PATH = "remote_path"
        // Used for both encrypt and decrypt, which ties the envelope to the password entry.
        val AAD = "webdav_config:password".toByteArray()
    }
}
