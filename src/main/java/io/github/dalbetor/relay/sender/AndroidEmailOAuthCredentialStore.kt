/*
 * Stores one JSON-serialized OAuth2 token set per key string in private SharedPreferences. load,
 * save and clear address entries by the same key, and apply writes them asynchronously.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** One account's OAuth2 tokens for SMTP; expiresAt in epoch milliseconds. */
@Serializable
data class EmailOAuthCredential(
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: Long,
)

/** The email senders' OAuth2 tokens, in the app's private preferences, one entry per account. */
class AndroidEmailOAuthCredentialStore(context: Context) {
    private val prefs = context.getSharedPreferences("email_oauth2_credentials", Context.MODE_PRIVATE)

    /**
     * Returns null both when no entry exists and when the stored JSON no longer decodes. Extra
     * fields in the stored JSON are ignored.
     */
    fun load(key: String): EmailOAuthCredential? =
        prefs.getString(key, null)?.let { runCatching { json.decodeFromString<EmailOAuthCredential>(it) }.getOrNull() }

    fun save(key: String, credential: EmailOAuthCredential) {
        // Overwrites any entry under the key.
        prefs.edit().putString(key, json.encodeToString(EmailOAuthCredential.serializer(), credential)).apply()
    }

    fun clear(key: String) {
        prefs.edit().remove(key).apply()
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}
