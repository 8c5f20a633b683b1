/*
 * Implements the transport against Drive's REST endpoints with OkHttp, sending every request with
 * the bearer token. The folder id is resolved lazily by walking folderPath one segment at a time,
 * then cached in folderId for every later call on the same instance. Calls block the current
 * thread, so they must run off Android's main thread. Any response that is not successful becomes
 * an IOException.
 */
package io.github.dalbetor.relay.backup.drive

import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.CloudBackupMeta
import io.github.dalbetor.relay.backup.CloudBackupTransport
import io.github.dalbetor.relay.backup.DriveBackupMeta
import java.io.File
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.add
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Backups in a Google Drive folder through the Drive REST API v3 at baseUrl: the folder path's
 * folders are found or made under the root, and backups are listed, uploaded (multipart),
 * downloaded and deleted by file id, each request with the bearer token.
 */
class GoogleDriveClient(
    private val baseUrl: String,
    private val token: String,
    private val folderPath: String,
    private val http: OkHttpClient = OkHttpClient(),
) : CloudBackupTransport {
    /**
     * Null until the first lookup and never cleared afterwards, so this instance keeps using the
     * id it found first.
     */
    private var folderId: String? = null

    override fun ensureFolder() {
        folderIdOrCreate()
    }

    /**
     * Lists only files in the backup folder that are neither folders nor trashed; a missing or
     * non-numeric size becomes 0.
     */
    override fun list(): List<CloudBackupMeta> =
        query("'${folderIdOrCreate()}' in parents and trashed = false and mimeType != '$FOLDER_MIME'").map { file ->
            DriveBackupMeta(file.string("id"), file.string("name"), file.string("size").toLongOrNull() ?: 0L, file.string("modifiedTime"))
        }.map { CloudBackupMeta(it.id, it.name, it.size, it.modifiedTime, BackupSource.GOOGLE_DRIVE) }

    override fun upload(name: String, file: File) {
        val metadata = buildJsonObject {
            put("name", name)
            putJsonArray("parents") { add(folderIdOrCreate()) }
        }.toString().toRequestBody(JSON)
        // multipart/related with the JSON metadata as the first part and the zip bytes as the
        // second, the order Drive's multipart upload reads them in.
        val body = MultipartBody.Builder().setType("multipart/related".toMediaType())
            .addPart(metadata).addPart(file.asRequestBody("application/zip".toMediaType())).build()
        // Uses the upload/ path with uploadType=multipart; the response body is read and then
        // discarded.
        execute("POST", url("upload/drive/v3/files").addQueryParameter("uploadType", "multipart").build().toString(), body)
    }

    override fun download(id: String, target: File) {
        // alt=media asks for the file's bytes instead of its metadata.
        http.newCall(request("GET", fileUrl(id).addQueryParameter("alt", "media").build().toString(), null)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("GET $id: HTTP ${response.code}")
            // The body is streamed into target without being held in memory.
            target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
    }

    override fun delete(id: String) {
        // Deletes the file by id directly, without moving it to the trash.
        execute("DELETE", fileUrl(id).build().toString(), null)
    }

    /** Walks the folder path from the root, making each folder that is missing. */
    private fun folderIdOrCreate(): String = folderId ?: folderPath.split('/').filter { it.isNotBlank() }.fold("root") { parent, name ->
        val escaped = name.replace("'", "\\'")
        // Single quotes in a name are escaped for the q string. For folderPath "a/b": find a under
        // root or create it, then find b under a's id or create it. Blank segments, as in
        // "/a//b/", are dropped, and an empty path yields root itself.
        query("'$parent' in parents and name = '$escaped' and mimeType = '$FOLDER_MIME' and trashed = false").firstOrNull()?.string("id")
            ?: Json.parseToJsonElement(
                execute("POST", url("drive/v3/files").build().toString(), buildJsonObject {
                    put("name", name)
                    put("mimeType", FOLDER_MIME)
                    putJsonArray("parents") { add(parent) }
                }.toString().toRequestBody(JSON)),
            ).jsonObject.string("id")
    }.also { folderId = it }

    private fun query(q: String): List<JsonObject> {
        val url = url("drive/v3/files").addQueryParameter("q", q)
            .addQueryParameter("fields", "files(id,name,size,modifiedTime)").build().toString()
        // Only id, name, size and modifiedTime are requested; a response with no files array gives
        // an empty list.
        return Json.parseToJsonElement(execute("GET", url, null)).jsonObject["files"]?.jsonArray?.map { it.jsonObject }.orEmpty()
    }

    /**
     * A missing key reads as an empty string instead of failing.
     */
    private fun JsonObject.string(key: String): String = this[key]?.jsonPrimitive?.content.orEmpty()

    private fun url(path: String) = (baseUrl.trimEnd('/') + "/" + path).toHttpUrl().newBuilder()

    /**
     * addPathSegment encodes the id as one path segment.
     */
    private fun fileUrl(id: String) = url("drive/v3/files").addPathSegment(id)

    private fun request(method: String, url: String, body: RequestBody?): Request =
        Request.Builder().url(url).method(method, body).header("Authorization", "Bearer $token").build()

    private fun execute(method: String, url: String, body: RequestBody?): String =
        http.newCall(request(method, url, body)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("$method $url: HTTP ${response.code}")
            // Returns the whole body as text; use closes the response even when the status check
            // throws.
            response.body!!.string()
        }

    private companion object {
        const val FOLDER_MIME = "application/vnd.google-apps.folder"
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
