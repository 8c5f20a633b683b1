/*
 * Sends JSON requests with HttpURLConnection on the IO dispatcher and returns the response body as
 * a JsonObject. get and post both go through request, which applies 10-second timeouts, writes any
 * body, and reads the success or error stream. Non-2xx answers become exceptions: a 426 with error
 * "update_required" raises MobileEntitlementUpdateRequiredException with the server's version
 * fields, and any other failure raises IllegalStateException whose message is the server's error
 * string or "http_<code>".
 */
package com.dalbetor.mobile.entitlement

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

internal object MobileEntitlementHttp {
    private val json = Json {
        ignoreUnknownKeys = true
    }

    suspend fun get(url: String, headers: Map<String, String> = emptyMap()): JsonObject =
        request(method = "GET", url = url, body = null, headers = headers)

    /**
     * post sends no extra headers.
     */
    suspend fun post(url: String, body: JsonObject): JsonObject =
        request(method = "POST", url = url, body = body.toString())

    private suspend fun request(
        method: String,
        url: String,
        body: String?,
        headers: Map<String, String> = emptyMap(),
    ): JsonObject = withContext(Dispatchers.IO) {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            requestMethod = method
            connectTimeout = 10_000
            readTimeout = 10_000
            useCaches = false
            setRequestProperty("Accept", "application/json")
            // Caller headers are applied after Accept, so a caller-supplied Accept replaces the
            // default.
            headers.forEach { (name, value) -> setRequestProperty(name, value) }
            // doOutput must be set before outputStream is requested, or the write below fails.
            if (body != null) {
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
            }
        }
        try {
            body?.let { value ->
                connection.outputStream.use { output ->
                    output.write(value.toByteArray(StandardCharsets.UTF_8))
                }
            }
            val code = connection.responseCode
            // errorStream can be null, so raw may be null; an empty or non-object body then parses
            // to null instead of throwing.
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val raw = stream?.bufferedReader(StandardCharsets.UTF_8)?.use { it.readText() }
            val parsed = runCatching { json.parseToJsonElement(raw.orEmpty()).jsonObject }.getOrNull()
            if (code !in 200..299) {
                val code2 = parsed?.get("error")?.jsonPrimitive?.contentOrNull ?: "http_$code"
                Log.w("MobileEntitlement", "server rejected request: HTTP $code error=$code2 url=$url")
                // For example, HTTP 426 with {"error":"update_required"} throws the update
                // exception, while HTTP 426 with any other error falls through to error(code2).
                if (code == 426 && code2 == "update_required") {
                    throw MobileEntitlementUpdateRequiredException(
                        message = parsed?.get("message")?.jsonPrimitive?.contentOrNull
                            ?: "App version is outdated. Please update to the latest release.",
                        currentVersionCode = parsed?.get("current_version_code")?.jsonPrimitive?.longOrNull,
                        minSupportedVersionCode = parsed?.get("min_supported_version_code")?.jsonPrimitive?.longOrNull,
                        allowedVersionCodes = parsed?.get("allowed_version_codes")
                            ?.jsonArray
                            ?.mapNotNull { it.jsonPrimitive.longOrNull },
                    )
                }
                error(code2)
            }
            // A 2xx answer whose body is not a JSON object fails with "invalid_server_response".
            parsed ?: error("invalid_server_response")
        } finally {
            // The connection is released on success and on every thrown exception.
            connection.disconnect()
        }
    }
}
