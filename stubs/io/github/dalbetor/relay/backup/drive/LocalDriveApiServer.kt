/*
 * Every request passes from respond to answer, which routes on method and path over the public
 * files map keyed by id. Any exception in answer becomes a 400 with body {}, whereas Drive sends
 * an error object with a code and message.
 */
package io.github.dalbetor.relay.backup.drive

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Stand-in for the Google Drive REST API v3 server, not Google's service: a small HTTP server on
 * localhost holding files in memory. It answers what GoogleDriveClient sends: files.list with a
 * `q` of `'<id>' in parents`, `name = '..'`, `mimeType = / != '..'` (trashed is ignored),
 * files.create of folders (JSON metadata), multipart upload, alt=media download and delete. Every
 * request needs a bearer token; any token is taken.
 */
class LocalDriveApiServer : AutoCloseable {
    class DriveFile(val id: String, val name: String, val mimeType: String, val parent: String, val content: ByteArray, val modifiedTime: String)

    val files = ConcurrentHashMap<String, DriveFile>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange -> exchange.use { respond(it) } }
        start()
    }

    /** The base URL to give GoogleDriveClient. */
    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    override fun close() = server.stop(0)

    private fun respond(exchange: HttpExchange) {
        val (code, body) = runCatching { answer(exchange) }.getOrElse { 400 to "{}".toByteArray() }
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.write(body)
    }

    private fun answer(exchange: HttpExchange): Pair<Int, ByteArray> {
        if (exchange.requestHeaders.getFirst("Authorization")?.startsWith("Bearer ") != true) return 401 to "{}".toByteArray()
        val path = exchange.requestURI.path
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val body = exchange.requestBody.readBytes()
        val id = path.removePrefix("/drive/v3/files").trim('/')
        return when {
            exchange.requestMethod == "GET" && path.trimEnd('/') == "/drive/v3/files" -> 200 to list(query["q"].orEmpty())
            exchange.requestMethod == "POST" && path == "/drive/v3/files" -> 200 to create(Json.parseToJsonElement(String(body)).jsonObject, ByteArray(0))
            // Takes the first part as metadata and the second as content, and ignores the
            // uploadType parameter that Drive requires for uploads.
            exchange.requestMethod == "POST" && path == "/upload/drive/v3/files" -> {
                val boundary = exchange.requestHeaders.getFirst("Content-Type").substringAfter("boundary=").trim('"')
                val parts = String(body, Charsets.ISO_8859_1).split("--$boundary").drop(1).dropLast(1)
                    .map { it.substring(it.indexOf("\r\n\r\n") + 4, it.length - 2) }
                200 to create(Json.parseToJsonElement(parts[0]).jsonObject, parts[1].toByteArray(Charsets.ISO_8859_1))
            }
            exchange.requestMethod == "GET" && query["alt"] == "media" -> files[id]?.let { 200 to it.content } ?: (404 to "{}".toByteArray())
            exchange.requestMethod == "DELETE" -> if (files.remove(id) != null) 204 to ByteArray(0) else 404 to "{}".toByteArray()
            else -> 404 to "{}".toByteArray()
        }
    }

    private fun list(q: String): ByteArray {
        fun clause(pattern: String) = Regex(pattern).find(q)?.groupValues?.get(1)
        val parent = clause("'([^']*)' in parents")
        val name = clause("name = '((?:[^'\\\\]|\\\\.)*)'")?.replace("\\'", "'")
        val mime = clause("mimeType = '([^']*)'")
        val notMime = clause("mimeType != '([^']*)'")
        val found = files.values.filter {
            (parent == null || it.parent == parent) && (name == null || it.name == name) &&
                (mime == null || it.mimeType == mime) && (notMime == null || it.mimeType != notMime)
        }.sortedBy { it.name }
        // All matches come back in one response, sorted by name, with no nextPageToken, whereas
        // Drive's files.list pages its results.
        return buildJsonObject { putJsonArray("files") { found.forEach { add(json(it)) } } }.toString().toByteArray()
    }

    private fun create(metadata: JsonObject, content: ByteArray): ByteArray {
        val file = DriveFile(
            id = UUID.randomUUID().toString(),
            name = metadata["name"]!!.jsonPrimitive.content,
            mimeType = metadata["mimeType"]?.jsonPrimitive?.content ?: "application/octet-stream",
            parent = metadata["parents"]?.jsonArray?.firstOrNull()?.jsonPrimitive?.content ?: "root",
            content = content,
            modifiedTime = Instant.now().toString(),
        )
        files[file.id] = file
        return json(file).toString().toByteArray()
    }

    private fun json(file: DriveFile) = buildJsonObject {
        put("id", file.id)
        put("name", file.name)
        put("mimeType", file.mimeType)
        put("size", file.content.size.toString())
        put("modifiedTime", file.modifiedTime)
    }
}
