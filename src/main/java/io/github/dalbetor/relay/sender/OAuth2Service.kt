/*
 * Runs the OAuth2 device-code sign-in for SMTP and keeps its tokens fresh. requestDeviceCode
 * fetches a code to show the user, and awaitAuthorization polls the token endpoint until the user
 * finishes. store then writes the tokens to AndroidEmailOAuthCredentialStore under a key built
 * from tenant, client id and login. accessToken later reads that entry and refreshes it through
 * the same token endpoint when it nears its end. Endpoints and keys come from the setting on every
 * call, so sign-in and sending need matching settings to find the same entry.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import io.github.dalbetor.relay.sender.config.EmailSetting
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The OAuth2 device-code flow for SMTP login (the identity platform's devicecode and token
 * endpoints under the setting's authority and tenant): the user enters the code at the
 * verification page, the token lands in the credential store, and senders refresh it as it ends.
 */
object OAuth2Service {
    /**
     * Asks for SMTP sending plus offline_access, which is what yields a refresh token.
     */
    private const val SMTP_SCOPE = "https://outlook.office.com/SMTP.Send offline_access"
    private const val DEVICE_CODE_GRANT = "urn:ietf:params:oauth:grant-type:device_code"

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build()
    }
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    /**
     * Fields keep the endpoint's snake_case names. expires_in and interval are in seconds, with
     * 900 and 5 when absent.
     */
    @Serializable
    data class DeviceCode(
        val device_code: String,
        val user_code: String,
        val verification_uri: String,
        val expires_in: Long = 900,
        val interval: Long = 5,
    )

    /**
     * Either access_token or error is expected. expires_in is in seconds, 3600 when absent.
     */
    @Serializable
    private data class TokenAnswer(
        val access_token: String? = null,
        val refresh_token: String? = null,
        val expires_in: Long = 3600,
        val error: String? = null,
        val error_description: String? = null,
    )

    /** The SMTP login: the OAuth2 account, or the sender address when none is set. */
    fun loginUser(setting: EmailSetting): String = setting.authEmail.ifBlank { setting.fromEmail }.trim()

    /**
     * True when any entry exists, even an expired one that accessToken would still have to
     * refresh.
     */
    fun isAuthorized(context: Context, setting: EmailSetting): Boolean =
        AndroidEmailOAuthCredentialStore(context).load(credentialKey(setting)) != null

    fun revoke(context: Context, setting: EmailSetting) {
        AndroidEmailOAuthCredentialStore(context).clear(credentialKey(setting))
    }

    suspend fun requestDeviceCode(setting: EmailSetting): DeviceCode {
        val answer = post(endpoint(setting, "devicecode"), FormBody.Builder().add("client_id", setting.oauth2ClientId.trim()).add("scope", SMTP_SCOPE).build())
        // An answer that does not decode as DeviceCode, such as an error JSON without device_code,
        // throws with the raw answer.
        return runCatching { json.decodeFromString<DeviceCode>(answer) }.getOrElse { throw IOException("OAuth2: $answer") }
    }

    /**
     * Polls the token endpoint at the code's interval until the user has signed in (the token is
     * stored; true) or the code expires (false); a refusal throws.
     */
    suspend fun awaitAuthorization(context: Context, setting: EmailSetting, code: DeviceCode): Boolean {
        // An expires_in of 900 puts the deadline 15 minutes ahead.
        val deadline = System.currentTimeMillis() + code.expires_in * 1000
        var interval = code.interval
        while (System.currentTimeMillis() < deadline) {
            val answer = token(setting, FormBody.Builder().add("grant_type", DEVICE_CODE_GRANT).add("client_id", setting.oauth2ClientId.trim()).add("device_code", code.device_code))
            // authorization_pending keeps polling, and slow_down adds 5 s to the wait for the rest
            // of the loop (5 becomes 10). expired_token ends with false, and any other error
            // throws.
            when (answer.error) {
                null -> {
                    store(context, setting, answer, previousRefresh = null)
                    return true
                }
                "authorization_pending" -> Unit
                "slow_down" -> interval += 5
                "expired_token" -> return false
                else -> throw IOException("OAuth2: ${answer.error_description ?: answer.error}")
            }
            // Waits only after a non-final answer, so the first poll goes out at once.
            delay(interval * 1000)
        }
        return false
    }

    /** The stored access token, refreshed first when it ends within a minute. */
    suspend fun accessToken(context: Context, setting: EmailSetting): String {
        val store = AndroidEmailOAuthCredentialStore(context)
        val credential = store.load(credentialKey(setting)) ?: throw IOException("OAuth2: not authorized")
        // A token ending more than 60 s from now is used as is, while one 30 s from its end gets
        // refreshed.
        if (credential.expiresAt > System.currentTimeMillis() + 60_000) return credential.accessToken
        if (credential.refreshToken.isBlank()) throw IOException("OAuth2: token expired")
        val answer = token(
            setting,
            FormBody.Builder().add("grant_type", "refresh_token").add("client_id", setting.oauth2ClientId.trim())
                .add("refresh_token", credential.refreshToken).add("scope", SMTP_SCOPE),
        )
        if (answer.error != null) throw IOException("OAuth2: ${answer.error_description ?: answer.error}")
        // The old refresh token is passed along so it is kept if the answer carries none.
        return store(context, setting, answer, credential.refreshToken)
    }

    /**
     * Saves the answer's tokens, keeping previousRefresh when the answer has no refresh token, and
     * returns the access token. A missing access token throws before anything is written.
     */
    private fun store(context: Context, setting: EmailSetting, answer: TokenAnswer, previousRefresh: String?): String {
        val access = answer.access_token ?: throw IOException("OAuth2: no access token")
        // expiresAt is now plus expires_in seconds on the local clock: 3600 gives now + 3,600,000
        // ms.
        AndroidEmailOAuthCredentialStore(context).save(
            credentialKey(setting),
            EmailOAuthCredential(access, answer.refresh_token ?: previousRefresh.orEmpty(), System.currentTimeMillis() + answer.expires_in * 1000),
        )
        return access
    }

    /**
     * Tenant, client id and login joined by |, for example common|<client id>|<login> when no
     * tenant is set.
     */
    private fun credentialKey(setting: EmailSetting): String =
        "${setting.oauth2TenantId.trim().ifBlank { "common" }}|${setting.oauth2ClientId.trim()}|${loginUser(setting)}"

    /**
     * Builds authority/<tenant or common>/oauth2/v2.0/<name>, after dropping trailing slashes from
     * the authority.
     */
    private fun endpoint(setting: EmailSetting, name: String): String =
        setting.oauth2Authority.trim().trimEnd('/').toHttpUrl().newBuilder()
            .addPathSegment(setting.oauth2TenantId.trim().ifBlank { "common" })
            .addPathSegments("oauth2/v2.0/$name").build().toString()

    /** The token endpoint answers errors such as authorization_pending with HTTP 400 and a JSON body. */
    private suspend fun token(setting: EmailSetting, form: FormBody.Builder): TokenAnswer {
        // acceptError lets HTTP 400 through so the error field can be read. A body that does not
        // decode throws.
        val answer = post(endpoint(setting, "token"), form.build(), acceptError = true)
        return runCatching { json.decodeFromString<TokenAnswer>(answer) }.getOrElse { throw IOException("OAuth2: $answer") }
    }

    private suspend fun post(url: String, form: FormBody, acceptError: Boolean = false): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).post(form).build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // A failed status returns its body only with acceptError, and only for 400.
            if (!response.isSuccessful && !(acceptError && response.code == 400)) throw IOException("HTTP ${response.code}: ${text.take(200)}")
            text
        }
    }
}
