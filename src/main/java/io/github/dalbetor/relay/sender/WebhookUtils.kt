/*
 * Builds and sends the webhook HTTP request from a WebhookSetting and a message. sendMsg checks
 * the URL, gathers the template values, optionally signs the request, and then picks the request
 * shape from method and webParams. It adds the custom headers last and runs the blocking call on
 * Dispatchers.IO with one lazily built client.
 */
package io.github.dalbetor.relay.sender

import io.github.dalbetor.relay.BuildConfig
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.sender.config.WebhookSetting
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The webhook transport: sends a message to the user's URL by GET (parameters in the query) or
 * POST (a JSON body when webParams is JSON, else a form). With a secret, a timestamp and its
 * HMAC-SHA256 sign ride along as query parameters and as {{timestamp}}/{{sign}} in webParams.
 */
object WebhookUtils {
    /**
     * A single client serves every webhook so OkHttp can reuse connections between sends.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }

    /** Returns the response body; throws IOException on a refused URL or a non-2xx answer. */
    suspend fun sendMsg(setting: WebhookSetting, msgInfo: MsgInfo): String {
        // toHttpUrl throws IllegalArgumentException on a malformed URL, not an IOException.
        var url = setting.webServer.trim().toHttpUrl()
        // Plain HTTP passes only when the build flag allows it.
        if (!url.isHttps && !BuildConfig.ALLOW_HTTP_WEBHOOK) throw IOException("Webhook URL must use HTTPS")
        val values = mutableMapOf(
            "from" to msgInfo.from,
            "title" to msgInfo.title,
            "msg" to msgInfo.text,
            "content" to msgInfo.content,
            "sms_code" to msgInfo.smsCode,
            "package_name" to msgInfo.packageName,
            "received_at" to msgInfo.date.toString(),
        )
        if (setting.secret.isNotBlank()) {
            val timestamp = System.currentTimeMillis().toString()
            // The HMAC key is the secret, and the signed text is the millisecond timestamp, a
            // newline, and the secret itself.
            val sign = SenderSigning.hmacSha256Base64(setting.secret, "$timestamp\n${setting.secret}")
            values["timestamp"] = timestamp
            values["sign"] = sign
            // The signature is added to the URL for both GET and POST, on top of being available
            // to the webParams template.
            url = url.newBuilder().addQueryParameter("timestamp", timestamp).addQueryParameter("sign", sign).build()
        }
        val params = setting.webParams.trim()
        val builder = Request.Builder()
        if (setting.method.equals("GET", ignoreCase = true)) {
            val query = url.newBuilder()
            if (params.isEmpty()) {
                // With blank webParams, GET sends only from and content, where content carries the
                // message text.
                query.addQueryParameter("from", msgInfo.from).addQueryParameter("content", msgInfo.text)
            } else {
                formPairs(params, values).forEach { (key, value) -> query.addQueryParameter(key, value) }
            }
            builder.url(query.build()).get()
        } else {
            val body = when {
                // Default POST body with from, title, content and timestamp; timestamp here is
                // msgInfo.date, not the signing time.
                params.isEmpty() -> buildJsonObject {
                    put("from", msgInfo.from)
                    put("title", msgInfo.title)
                    put("content", msgInfo.text)
                    put("timestamp", msgInfo.date)
                }.toString().toRequestBody(JSON)
                // webParams that start with { or [ are treated as a JSON template; anything else
                // is read as form pairs.
                params.startsWith("{") || params.startsWith("[") -> {
                    // Each value goes in as a JSON string body, so quotes and line breaks stay valid.
                    val escaped = values.mapValues { JsonPrimitive(it.value).toString().removeSurrounding("\"") }
                    SenderTemplateRenderer.render(params, escaped).toRequestBody(JSON)
                }
                else -> FormBody.Builder().apply {
                    formPairs(params, values).forEach { (key, value) -> add(key, value) }
                }.build()
            }
            builder.url(url).post(body)
        }
        // builder.header replaces any earlier value, so each header name carries one value.
        setting.headers.forEach { (name, value) -> builder.header(name, value) }
        return withContext(Dispatchers.IO) {
            client.newCall(builder.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // The response text is cut to 200 characters so the exception message stays short.
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}: ${text.take(200)}")
                text
            }
        }
    }

    /** "a=x&b={{msg}}" filled in and split into pairs. */
    private fun formPairs(params: String, values: Map<String, String>): List<Pair<String, String>> =
        params.split("&").filter { it.isNotBlank() }.map { pair ->
            val key = pair.substringBefore("=").trim()
            // A pair without = gets an empty value. Only values are templated; keys are trimmed
            // and otherwise kept as written.
            key to SenderTemplateRenderer.render(pair.substringAfter("=", ""), values)
        }

    private val JSON = "application/json; charset=utf-8".toMediaType()
}
