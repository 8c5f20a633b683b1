package io.github.dalbetor.relay.data.repository

import android.content.Context
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.contract.remote.RelayRecordsBatchResponse
import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.relay.contract.repository.LocalConfigRepository
import io.github.dalbetor.relay.contract.repository.RemoteAgentSnapshot
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The remote agent as seen from this device: talks HTTP to the base URL kept in the settings, with
 * the token the agent gave when the device was bound.
 */
class RemoteAgentRepository(
    private val context: Context,
    private val preferences: PreferenceDataSource,
    private val localConfig: LocalConfigRepository,
) : ConfigSyncCoordinator {
    private val client = OkHttpClient()
    private val json = Json { ignoreUnknownKeys = true }
    private val syncScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Serializable
    private class BindDeviceResponse(val deviceId: Long = 0, val token: String = "")

    override suspend fun getSnapshot(): RemoteAgentSnapshot = RemoteAgentSnapshot(
        baseUrl = preferences.getString(KEY_BASE_URL, ""),
        deviceId = preferences.getString(KEY_DEVICE_ID, "").toLongOrNull() ?: 0L,
    )

    override suspend fun updateBackendBaseUrl(baseUrl: String) {
        preferences.setString(KEY_BASE_URL, baseUrl.trim().trimEnd('/'))
    }

    override suspend fun bindDevice(bindCode: String): RemoteAgentSnapshot {
        val body = buildJsonObject { put("code", bindCode.trim()) }
        val response = json.decodeFromString<BindDeviceResponse>(call("POST", "/api/devices/bind", body, token = null))
        check(response.deviceId != 0L && response.token.isNotEmpty()) { "bind refused" }
        preferences.setString(KEY_DEVICE_ID, response.deviceId.toString())
        preferences.setString(KEY_TOKEN, response.token)
        return getSnapshot()
    }

    override suspend fun clearBinding() {
        preferences.setString(KEY_DEVICE_ID, "")
        preferences.setString(KEY_TOKEN, "")
    }

    override suspend fun pushLocalMirror() {
        val deviceId = requireBoundDeviceId()
        val body = buildJsonObject { put("mirrorContent", localConfig.buildLocalMirror()) }
        call("PUT", "/api/devices/$deviceId/config", body, preferences.getString(KEY_TOKEN, ""))
    }

    override suspend fun uploadRecentRecords() {
        val deviceId = requireBoundDeviceId()
        val records = localConfig.recentRecords(RECENT_RECORDS_LIMIT)
        val body = buildJsonObject { put("records", json.encodeToJsonElement(records)) }
        json.decodeFromString<RelayRecordsBatchResponse>(
            call("POST", "/api/devices/$deviceId/records", body, preferences.getString(KEY_TOKEN, "")),
        )
    }

    override fun scheduleMessageTriggeredSync() {
        syncScope.launch {
            if (getSnapshot().deviceId != 0L) runCatching { uploadRecentRecords() }
        }
    }

    private suspend fun requireBoundDeviceId(): Long =
        getSnapshot().deviceId.takeIf { it != 0L } ?: error("remote agent not bound")

    /** Sends body as JSON and returns the response text; a non-2xx answer throws with its text. */
    private suspend fun call(method: String, path: String, body: JsonElement, token: String?): String {
        val baseUrl = preferences.getString(KEY_BASE_URL, "")
        require(baseUrl.isNotBlank()) { "remote agent base URL not set" }
        val request = Request.Builder()
            .url(baseUrl + path)
            .method(method, body.toString().toRequestBody(JSON_MEDIA_TYPE))
            .apply { if (!token.isNullOrEmpty()) header("Authorization", "Bearer $token") }
            .build()
        return withContext(Dispatchers.IO) {
            client.newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                check(response.isSuccessful) { "HTTP ${response.code}: $text" }
                text
            }
        }
    }

    companion object {
        const val KEY_BASE_URL = "pref_remote_agent_base_url"
        const val KEY_DEVICE_ID = "pref_remote_agent_device_id"
        const val KEY_TOKEN = "pref_remote_agent_token"
        private const val RECENT_RECORDS_LIMIT = 100
        private val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()
    }
}
