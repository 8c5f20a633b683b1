/*
 * Seeds one rule and one message record, then asks SettingsViewModel to back everything up to a
 * zip in the cache directory. It then empties both tables, turns the relay setting off, and
 * restores config, rules and records from that file. The view model reports each operation as an
 * event in backupEventsFlow. awaitEvent pumps the main looper until an event arrives and
 * acknowledges it, so the later wait sees only the restore's event. The database image is written
 * to the backup but not restored.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RelaySettingsUpdate
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.contract.backup.ImportResult
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config

/** A local backup written to a file and restored, through the Settings view model, into an emptied database and over a changed default setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class LocalBackupTest {
    /**
     * ShadowLog output goes to stdout, so log lines written during the backup appear in the test
     * output.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>().also { ShadowLog.stream = System.out }

    @After
    fun tearDown() = stopKoin()

    /**
     * Runs up to 500 rounds. Each round idles the main looper and takes the first pending event,
     * acknowledging it by id so it leaves the queue, then returns its payload. Rounds sleep 10 ms
     * apart, about 5 s in all before the error.
     */
    private fun awaitEvent(viewModel: SettingsViewModel): SettingsBackupEvent {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.backupEventsFlow.value.firstOrNull()?.let { viewModel.acknowledgeBackupEvent(it.id); return it.event }
            Thread.sleep(10)
        }
        error("no backup event")
    }

    @Test
    fun backupIsExportedToAFileAndRestoredIntoAnEmptiedDatabase() {
        val viewModel = GlobalContext.get().get<SettingsViewModel>()
        val records = GlobalContext.get().get<MessageRecordRepository>()
        val settings = GlobalContext.get().get<SettingsPreferencesRepository>()
        val rules = AppDatabase.getInstance(app).smsCodeRuleDao()
        runBlocking {
            rules.insert(SmsCodeRule(company = "Bank", codeKeyword = "code", codeRegex = "\\d{6}"))
            records.insertRecord(SmsMsg(sender = "10086", body = "Your code is 123456", date = 1_700_000_000_000, smsCode = "123456"))
        }
        // A file URI in the app cache; the backup writes to it and the restore reads the same
        // file.
        val uri = Uri.fromFile(File(app.cacheDir, "backup.zip"))

        viewModel.performBackup(uri, includeConfig = true, includeRules = true, includeRecords = true, includeDatabase = true)
        val backup = awaitEvent(viewModel) as SettingsBackupEvent.BackupResult
        println("Backup result: $backup")
        assertEquals(true, backup.success)
        // The inspection of the written backup must count 1 rule and 1 record and report the
        // database as present.
        assertEquals(listOf(1, 1, true), listOf(backup.inspection!!.ruleCount, backup.inspection!!.recordCount, backup.inspection!!.databasePresent))

        runBlocking {
            // "Relay" was still at its default (on) when the backup was made.
            settings.updateRelaySettings(RelaySettingsUpdate(relayFeaturesEnabled = false))
            // Deletes every stored row, so the restore has to recreate them; the assert below
            // confirms both tables are empty.
            rules.deleteAll(rules.getAll())
            records.removeRecords(records.queryAll())
            assertEquals(0, rules.getAll().size + records.queryAll().size)
        }
        // includeDatabase is false here, so the rules, records and setting checked below come back
        // from their own backup parts.
        viewModel.performRestore(uri, includeConfig = true, includeRules = true, includeRecords = true, includeDatabase = false)
        val restore = awaitEvent(viewModel) as SettingsBackupEvent.RestoreResult
        assertEquals(ImportResult.SUCCESS, restore.result.result)
        runBlocking {
            assertEquals(listOf("Bank"), rules.getAll().map { it.company })
            assertEquals(listOf("123456"), records.queryAll().map { it.smsCode })
            // The restored config sets relayFeaturesEnabled back to the true it held at backup
            // time.
            assertEquals(true, settings.getRelaySettings().relayFeaturesEnabled)
        }
    }
}
