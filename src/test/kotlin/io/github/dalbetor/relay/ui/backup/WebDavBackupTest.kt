/*
 * Drives CloudBackupViewModel from start to finish against a WebDAV server on localhost that is
 * built over the files map, which the test reads and writes directly. A rule is inserted, a WebDAV
 * config is saved and its connection awaited, a backup is made, and the listed backups are
 * compared with the stored paths. The database is then emptied and a copy of the archive without
 * backup.json is planted; restoring it must raise an Error event and leave the table empty.
 * Restoring the real archive must then bring the rule back. Events are gathered into a list that
 * await polls while draining the main looper.
 */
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
import java.io.ByteArrayOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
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

    /**
     * Uploaded archives keyed by their path on the server; a concurrent map because the server's
     * work and the test thread may both reach it.
     */
    private val files = ConcurrentHashMap<String, ByteArray>()
    private val server = webDavServer(files)
    /**
     * A CopyOnWriteArrayList, so await and the error counter can read it while the collector
     * appends.
     */
    private val events = CopyOnWriteArrayList<CloudBackupViewModel.CloudBackupEvent>()

    @After
    fun tearDown() = server.shutdown()

    /**
     * Tries up to 1500 times, 10 ms apart, running the main looper's queued work before each read
     * so updates posted there take effect. On failure it reports the last value and every event
     * seen.
     */
    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = read()
            if (done(value)) return value
            Thread.sleep(10)
        }
        error("condition not reached: ${read()}; events: $events")
    }

    @Test
    fun backupIsUploadedListedAndRestoredIntoAnEmptiedDatabaseButABrokenOneIsRefused() {
        val rules = AppDatabase.getInstance(app).smsCodeRuleDao()
        runBlocking { rules.insert(SmsCodeRule(company = "Bank", codeKeyword = "code", codeRegex = "\\d{6}")) }
        val key = SecretKeySpec(ByteArray(32) { it.toByte() }, "AES")
        val viewModel = CloudBackupViewModel(app, WebDavConfigStore(app, AesGcmWebDavConfigCipher { key }))

        // Unconfined runs the collector at once up to its first suspension, so it is subscribed
        // before switchBackupSource or the save can emit.
        CoroutineScope(Dispatchers.Unconfined).launch { viewModel.events.collect { events += it } }
        viewModel.switchBackupSource(BackupSource.WEBDAV)
        viewModel.saveWebDavConfig(WebDavConfig(server.url("/dav").toString(), "user", "secret", "relay-backups"))
        // The save's own listing ends first, else its empty list could land after the backup's.
        await({ events }) { CloudBackupViewModel.CloudBackupEvent.WebDavConnectionSuccess in it }
        viewModel.backupNow()
        val listed = await({ viewModel.uiState.value.backups }) { it.isNotEmpty() }
        println("WebDAV stand-in holds ${files.keys}; listed: $listed")
        // Each listed name must equal the last path segment of a stored file, in order; after one
        // backup both lists hold exactly one item.
        assertEquals(files.keys.map { it.substringAfterLast('/') }, listed.map { it.name })

        runBlocking { rules.deleteAll(rules.getAll()) }
        // A copy that keeps the database but lost its settings entry is refused before the database is replaced.
        val path = files.keys.single()
        val broken = ByteArrayOutputStream()
        ZipOutputStream(broken).use { out ->
            ZipInputStream(files.getValue(path).inputStream()).use { zip ->
                generateSequence { zip.nextEntry }.filter { it.name != "backup.json" }.forEach {
                    out.putNextEntry(ZipEntry(it.name))
                    zip.copyTo(out)
                }
            }
        }
        // Stored next to the original with backup_ turned into broken_. The restore id below is
        // rewritten the same way, so it names this copy.
        files[path.replace("backup_", "broken_")] = broken.toByteArray()
        val errors = { events.filterIsInstance<CloudBackupViewModel.CloudBackupEvent.Error>() }
        // Only an error raised after this count ends the next wait, so earlier errors cannot
        // satisfy it.
        val errorsBefore = errors().size
        viewModel.restoreBackup(listed.single().id.replace("backup_", "broken_"))
        await(errors) { it.size > errorsBefore }
        assertEquals(emptyList<SmsCodeRule>(), runBlocking { rules.getAll() })

        viewModel.restoreBackup(listed.single().id)
        // The restore finishes asynchronously, so the company names are polled until the table is
        // no longer empty.
        assertEquals(listOf("Bank"), await({ runBlocking { rules.getAll() }.map { it.company } }) { it.isNotEmpty() })
    }
}
