/*
 * End-to-end Robolectric test of Google Drive backups on the cloud page against a local Drive API
 * server. It signs in, uploads twice, restores, deletes, runs the scheduled work once, then saves
 * a WebDAV server. The steps depend on each other in order: the rule inserted first is what
 * restore must bring back, and backup counts carry over from one step to the next.
 */
package io.github.dalbetor.relay.ui.backup

import android.app.Application
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.backup.drive.LocalDriveApiServer
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * Google Drive backups from MainActivity's cloud page (opened through Restore → Google Drive), signed in through
 * the sign-in stand-in, against the local Drive stand-in; then a WebDAV server saved there keeps WebDAV selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class GoogleDriveBackupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { ShadowLog.stream = System.out }
    private val drive = LocalDriveApiServer()
    private val webDav = webDavServer(ConcurrentHashMap())

    @After
    fun tearDown() {
        drive.close()
        webDav.shutdown()
        stopKoin()
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    /**
     * Only .zip names count as backups; other entries on the server are left out.
     */
    private fun driveBackups() = drive.files.values.map { it.name }.filter { it.endsWith(".zip") }

    /**
     * Runs a layout pass first, so list rows brought in by recomposition are present.
     */
    private fun listedBackups(view: android.view.View) = nodes(view, layout = true).flatMap { it.texts() }.filter { "backup_" in it }

    /** Back up now is disabled while an action runs. */
    private fun backUpNow(view: android.view.View) {
        // Up to 50 looks for a clickable, not disabled node showing Back up now before clicking
        // it.
        assertTrue((1..50).any { Thread.sleep(100); idle(200); nodes(view, layout = true).any { SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config && "Back up now" in it.allTexts() } })
        click(view, "Back up now")
    }

    @Test
    fun signsInBacksUpRestoresDeletesRunsDailyAndKeepsASavedWebDavSelected() {
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // commit writes synchronously, so the Drive API base URL points at the local server before
        // the page reads it.
        app.getSharedPreferences("google_drive_backup_config", Context.MODE_PRIVATE).edit().putString("api_base_url", drive.baseUrl).commit()
        val rules = AppDatabase.getInstance(app).smsCodeRuleDao()
        // This rule is what the later restore must bring back.
        runBlocking { rules.insert(SmsCodeRule(company = "Bank", codeKeyword = "code", codeRegex = "\\d{6}")) }

        val view = openCloudBackupPage("Google Drive", "Restore")
        click(view, "Sign in to Google")
        waitFor(view, "Sign in to Google", present = false)
        backUpNow(view)
        waitFor(view, "Backup uploaded")
        Thread.sleep(1100) // backups are named by the second
        backUpNow(view)
        // Both uploads must be listed; on failure the message holds all the page's texts.
        assertTrue(texts(view).toString(), (1..50).any { Thread.sleep(100); idle(200); listedBackups(view).size == 2 })
        println("Drive stand-in holds ${drive.files.values.map { it.name }}; the page shows ${texts(view)}")
        // Besides the two zips the server holds only the entries backups and xinyi-relay.
        assertEquals(listOf("backups", "xinyi-relay"), drive.files.values.map { it.name }.filterNot { it in driveBackups() }.sorted())
        assertEquals(2, driveBackups().size)

        runBlocking { rules.deleteAll(rules.getAll()) }
        click(view, "Restore")
        // Clicking Restore alone changes nothing; the rule comes back only after the dialog is
        // confirmed.
        assertEquals(0, runBlocking { rules.getAll() }.size)
        click(dialog(), "OK")
        waitFor(view, "Backup restored")
        assertEquals(listOf("Bank"), runBlocking { rules.getAll() }.map { it.company })

        click(view, "Delete")
        click(dialog(), "OK")
        // Deleting one of the two leaves one listed and one on the server.
        assertTrue((1..50).any { Thread.sleep(100); idle(200); listedBackups(view).size == 1 })
        assertEquals(1, driveBackups().size)

        click(view, "Automatic backup")
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("cloud_auto_backup").get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.run { setAllConstraintsMet(work.id); setPeriodDelayMet(work.id) }
        // The scheduled run adds one backup to the one left, making two.
        assertTrue((1..100).any { Thread.sleep(50); idle(100); driveBackups().size == 2 })

        click(view, "WebDAV")
        type(view, "Server URL", webDav.url("/dav").toString())
        click(view, "Save")
        waitFor(view, "Connected to the WebDAV server")
        // With only 5 tries, the Server URL field must still be showing, so WebDAV stays the
        // selected source after saving.
        waitFor(view, "Server URL", tries = 5)
    }
}
