/*
 * Helpers for cloud backup tests. openCloudBackupPage walks from the Settings tab to the cloud
 * backup page for a chosen source. webDavServer starts a local WebDAV server that keeps uploaded
 * files in the caller's map, keyed by request path, so the test can check what was uploaded.
 */
package io.github.dalbetor.relay.ui.backup

import android.view.View
import io.github.dalbetor.relay.testing.click
import io.github.dalbetor.relay.testing.openSettingsTab
import io.github.dalbetor.relay.testing.waitFor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.robolectric.shadows.ShadowDialog

/** From MainActivity's Settings tab: Backup and restore → action (Back up or Restore) → source; gives the cloud backup page's view. */
fun openCloudBackupPage(source: String, action: String = "Back up"): View {
    val view = openSettingsTab()
    click(view, "Backup and restore")
    click(view, action)
    // The source is picked in the dialog the action opened, not in the main view.
    click(ShadowDialog.getLatestDialog().window!!.decorView, source)
    // Under Robolectric nothing draws: the layout pass lets the navigation bring the page in.
    waitFor(view, "Backup source")
    return view
}

/** A WebDAV stand-in on localhost over files (by path); answers MKCOL, PUT, PROPFIND (depth 1), GET and DELETE. */
fun webDavServer(files: MutableMap<String, ByteArray>) = MockWebServer().apply {
    dispatcher = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            // The path includes any query string, and it is the key files are stored and found
            // under.
            val path = request.path!!
            return when (request.method) {
                "MKCOL" -> MockResponse().setResponseCode(201)
                "PUT" -> { files[path] = request.body.readByteArray(); MockResponse().setResponseCode(201) }
                "GET" -> files[path]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
                "DELETE" -> { files.remove(path); MockResponse().setResponseCode(204) }
                "PROPFIND" -> MockResponse().setResponseCode(207).setBody(
                    "<d:multistatus xmlns:d=\"DAV:\"><d:response><d:href>$path</d:href><d:propstat><d:prop><d:resourcetype><d:collection/></d:resourcetype></d:prop></d:propstat></d:response>" +
                        files.filterKeys { it.startsWith(path) }.entries.joinToString("") { (p, bytes) ->
                            "<d:response><d:href>$p</d:href><d:propstat><d:prop><d:resourcetype/><d:getcontentlength>${bytes.size}</d:getcontentlength>" +
                                "<d:getlastmodified>Mon, 14 Dec 2026 23:00:00 GMT</d:getlastmodified></d:prop></d:propstat></d:response>"
                        } + "</d:multistatus>",
                )
                else -> MockResponse().setResponseCode(405)
            }
        }
    }
    start()
}
