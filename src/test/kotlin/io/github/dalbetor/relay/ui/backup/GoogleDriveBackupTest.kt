package io.github.dalbetor.relay.ui.backup

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.backup.drive.LocalDriveApiServer
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Google Drive backups from the cloud page: sign-in asked (and missing without Play services), then, with a token, against the local Drive stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class GoogleDriveBackupTest {
    private val app = ApplicationProvider.getApplicationContext<Application>().also { ShadowLog.stream = System.out }
    private val drive = LocalDriveApiServer()

    @After
    fun tearDown() {
        drive.close()
        stopKoin()
    }

    private fun dialog() = ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun driveAsksForSignInThenBacksUpListsRestoresAndDeletesBehindIt() {
        app.getSharedPreferences("google_drive_backup_config", Context.MODE_PRIVATE).edit().putString("api_base_url", drive.baseUrl).commit()
        val viewModel = CloudBackupViewModel(app)
        loadKoinModules(module { factory { viewModel } })
        val rules = AppDatabase.getInstance(app).smsCodeRuleDao()
        runBlocking { rules.insert(SmsCodeRule(company = "Bank", codeKeyword = "code", codeRegex = "\\d{6}")) }

        val view = openCloudBackupPage("Google Drive")
        click(view, "Sign in to Google")
        waitFor(view, "Sign in to Google to use Google Drive backups")
        click(view, "Back up now")
        assertEquals(emptyList<String>(), drive.files.values.map { it.name })

        // The consent step's result hands the token on, as the page's launcher does.
        viewModel.onGoogleDriveAuthorized("token-from-consent")
        // Back up now is disabled while the list loads.
        assertTrue((1..50).any { Thread.sleep(50); idle(100); !viewModel.uiState.value.isLoading })
        click(view, "Back up now")
        waitFor(view, "backup_")
        println("Drive stand-in holds ${drive.files.values.map { it.name }}; the page shows ${texts(view)}")
        assertEquals(listOf(".zip", "backups", "xinyi-relay"), drive.files.values.map { if (it.name.endsWith(".zip")) ".zip" else it.name }.sorted())

        runBlocking { rules.deleteAll(rules.getAll()) }
        click(view, "Restore")
        assertEquals(0, runBlocking { rules.getAll() }.size)
        click(dialog(), "OK")
        waitFor(view, "Backup restored")
        assertEquals(listOf("Bank"), runBlocking { rules.getAll() }.map { it.company })

        click(view, "Delete")
        click(dialog(), "OK")
        waitFor(view, "No backups yet")
        assertEquals(listOf("backups", "xinyi-relay"), drive.files.values.map { it.name }.sorted())
    }
}
