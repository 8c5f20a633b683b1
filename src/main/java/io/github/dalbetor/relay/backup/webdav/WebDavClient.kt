/*
 * Talks to a WebDAV server for the backup transport. Every call builds a Basic-authenticated
 * OkHttp request, either for folderUrl or for a file URL under it, and runs it synchronously on
 * the calling thread. execute returns the response body as text; download streams the body
 * instead. list sends a depth-1 PROPFIND, parses the multistatus XML into Entry values and maps
 * the files to CloudBackupMeta. The id of each CloudBackupMeta is the decoded file name, which
 * download and delete pass back through fileUrl.
 */
package io.github.dalbetor.relay.backup.webdav

import android.util.Xml
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.CloudBackupMeta
import io.github.dalbetor.relay.backup.CloudBackupTransport
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import okhttp3.Credentials
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.xmlpull.v1.XmlPullParser

/**
 * A WebDAV client for the backup folder of config: creates the folder (MKCOL), uploads (PUT),
 * lists (PROPFIND, depth 1), downloads (GET) and deletes (DELETE) files in it.
 */
class WebDavClient(
    private val config: WebDavConfig,
    private val http: OkHttpClient = OkHttpClient(),
) : CloudBackupTransport {
    /**
     * Always ends in "/", so requests address the folder as a collection. For example, a serverUrl
     * ending "dav//" and a remotePath of "/relay/" give "…dav/relay/", and a blank remotePath
     * gives "…dav/".
     */
    private val folderUrl: String =
        config.serverUrl.trimEnd('/') + "/" + config.remotePath.trim('/').let { if (it.isEmpty()) "" else "$it/" }

    /** Creates the backup folder; an existing folder is fine. */
    override fun ensureFolder() {
        // A blank remotePath points at the server root, which needs no MKCOL.
        if (config.remotePath.trim('/').isEmpty()) return
        // WebDAV answers 405 when the collection already exists, so that code is accepted as
        // success.
        execute("MKCOL", folderUrl, null, accept = setOf(405))
    }

    override fun upload(name: String, file: File) {
        execute("PUT", fileUrl(name), file.asRequestBody("application/zip".toMediaType()))
    }

    override fun list(): List<CloudBackupMeta> {
        val body = PROPFIND_BODY.toRequestBody("application/xml; charset=utf-8".toMediaType())
        val xml = execute("PROPFIND", folderUrl, body, depth = "1")
        val folderPath = folderUrl.toHttpUrl().encodedPath.trimEnd('/')
        // A depth-1 listing includes the folder itself as well as its children, so that entry and
        // any sub-folders are dropped.
        return parseMultistatus(xml)
            .filter { !it.collection && it.href.trimEnd('/') != folderPath }
            .map { entry ->
                val name = URLDecoder.decode(entry.href.trimEnd('/').substringAfterLast('/'), "UTF-8")
                // The decoded name serves as both id and display name; download and delete receive
                // it, and fileUrl encodes it again.
                CloudBackupMeta(name, name, entry.size, entry.modified, BackupSource.WEBDAV)
            }
    }

    override fun download(id: String, target: File) {
        // Skips execute so that the zip is copied to target as a stream rather than read into a
        // String.
        http.newCall(request("GET", fileUrl(id), null)).execute().use { response ->
            if (!response.isSuccessful) throw IOException("GET $id: HTTP ${response.code}")
            target.outputStream().use { out -> response.body!!.byteStream().copyTo(out) }
        }
    }

    override fun delete(id: String) {
        execute("DELETE", fileUrl(id), null)
    }

    /**
     * addPathSegment percent-encodes the name, so it stays one segment directly under the folder.
     */
    private fun fileUrl(name: String): String =
        folderUrl.toHttpUrl().newBuilder().addPathSegment(name).build().toString()

    private fun request(method: String, url: String, body: RequestBody?, depth: String? = null): Request =
        Request.Builder()
            .url(url)
            .method(method, body)
            .header("Authorization", Credentials.basic(config.username, config.password))
            .apply { if (depth != null) header("Depth", depth) }
            .build()

    /**
     * Any status that is neither 2xx nor in accept throws an IOException carrying the method, URL
     * and code. An accepted code still returns its body text.
     */
    private fun execute(method: String, url: String, body: RequestBody?, depth: String? = null, accept: Set<Int> = emptySet()): String =
        http.newCall(request(method, url, body, depth)).execute().use { response ->
            if (!response.isSuccessful && response.code !in accept) throw IOException("$method $url: HTTP ${response.code}")
            response.body!!.string()
        }

    private class Entry(val href: String, val collection: Boolean, val size: Long, val modified: String)

    private fun parseMultistatus(xml: String): List<Entry> {
        val parser = Xml.newPullParser()
        /**
         * With namespaces on, name is the local part, so "d:href" and "D:href" both match "href".
         */
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(xml.reader())
        val entries = mutableListOf<Entry>()
        var href = ""
        var collection = false
        var size = 0L
        var modified = ""
        /**
         * The fields are reset at each response start and an Entry is added at its end, so a
         * response missing a property never inherits the previous response's value. A non-numeric
         * length becomes 0.
         */
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG) {
                when (parser.name) {
                    "response" -> { href = ""; collection = false; size = 0L; modified = "" }
                    "href" -> href = parser.nextText().trim()
                    "collection" -> collection = true
                    "getcontentlength" -> size = parser.nextText().trim().toLongOrNull() ?: 0L
                    "getlastmodified" -> modified = parser.nextText().trim()
                }
            } else if (parser.eventType == XmlPullParser.END_TAG && parser.name == "response") {
                entries += Entry(href.toHttpUrlPath(), collection, size, modified)
            }
        }
        return entries
    }

    /** A href may be a full URL or a path; only its path counts. */
    private fun String.toHttpUrlPath(): String = if (startsWith("http")) toHttpUrl().encodedPath else this

    private companion object {
        /**
         * Requests only the three properties the parser reads.
         */
        const val PROPFIND_BODY = """<?xml version="1.0" encoding="utf-8"?>
<d:propfind xmlns:d="DAV:"><d:prop><d:resourcetype/><d:getcontentlength/><d:getlastmodified/></d:prop></d:propfind>"""
    }
}
