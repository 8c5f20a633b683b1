package io.github.dalbetor.relay.ui.backup

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.backup.BackupSource
import io.github.dalbetor.relay.backup.webdav.AesGcmWebDavConfigCipher
import io.github.dalbetor.relay.backup.webdav.WebDavConfig
import io.github.dalbetor.relay.backup.webdav.WebDavConfigStore
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** A WebDAV backup uploaded to, listed on and restored from a small WebDAV stand-in on localhost. */
@RunWith(RobolectricTestRunner::class)
class WebDavBackupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { ShadowLog.stream = System.out }

    /** Files by path; answers MKCOL, PUT, PROPFIND (depth 1), GET and DELETE. */
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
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

    @After
    fun tearDown() = server.shutdown()

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(10)
        }
        error("condition not reached: ${read()}")
    }

    @Test
    fun backupIsUploadedListedAndRestoredIntoAnEmptiedDatabase() {
        val rules = AppDatabase.getInstance(app).smsCodeRuleDao()
        runBlocking { rules.insert(SmsCodeRule(company = "Bank", codeKeyword = "code", codeRegex = "\\d{6}")) }
        val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        val viewModel = CloudBackupViewModel(app, WebDavConfigStore(app, AesGcmWebDavConfigCipher { key }))

        viewModel.switchBackupSource(BackupSource.WEBDAV)
        viewModel.saveWebDavConfig(WebDavConfig(server.url("/dav").toString(), "user", "secret", "relay-backups"))
        await({ viewModel.uiState.value }) { it.webDavConfig != null && !it.isLoading }
        viewModel.backupNow()
        val listed = await({ viewModel.uiState.value.backups }) { it.isNotEmpty() }
        println("WebDAV stand-in holds ${files.keys}; listed: $listed")
        assertEquals(files.keys.map { it.substringAfterLast('/') }, listed.map { it.name })

        runBlocking { rules.deleteAll(rules.getAll()) }
        viewModel.restoreBackup(listed.single().id)
        assertEquals(listOf("Bank"), await({ runBlocking { rules.getAll() }.map { it.company } }) { it.isNotEmpty() })
    }
}
