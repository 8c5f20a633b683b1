/*
 * Fetches the rule index and the rule files as text over HTTP from one base URL using OkHttp. Both
 * reads go through read, which joins the base and the path, sends the configured User-Agent and
 * runs the blocking call on the IO dispatcher.
 */
package io.github.dalbetor.smscode.runtime.common.rules

import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The official catalogue at one raw base URL: the index at [INDEX_PATH], the rule files at the
 * paths the index lists.
 */
class RemoteSmsCodeRuleCatalogSource(
    private val baseUrl: String,
    private val userAgent: String,
    private val client: OkHttpClient = OkHttpClient(),
) : SmsCodeRuleCatalogSource {
    override suspend fun readIndex(): String = read(INDEX_PATH)

    override suspend fun readRule(path: String): String = read(path)

    private suspend fun read(path: String): String = withContext(Dispatchers.IO) {
        // Slashes are trimmed at the join, so base "root/" and path "/a.json" give "root/a.json"
        // with a single slash between them.
        val request = Request.Builder()
            .url("${baseUrl.trimEnd('/')}/${path.trimStart('/')}")
            .header("User-Agent", userAgent)
            .build()
        // use closes the response on every path, and a non-2xx status or a missing body throws
        // IOException.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${request.url}")
            response.body?.string() ?: throw IOException("Empty body for ${request.url}")
        }
    }

    companion object {
        const val INDEX_PATH = "_meta/rules-index.json"
    }
}
