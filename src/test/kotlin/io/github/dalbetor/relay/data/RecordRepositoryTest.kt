/*
 * Tests repositories over an in-memory Room database. RelayRecordRepository writes SMS records and
 * blacklist hits, and its MessageRecordRepository view reads, clears and restores them.
 * ConfigRepository saves forward filter rules and app info, which are read back through the
 * AppConfigRepository interface.
 */
package io.github.dalbetor.relay.data

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import io.github.dalbetor.relay.data.repository.ConfigRepository
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecordRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit makes a new test instance for each test, so each test gets its own empty in-memory
     * database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()

    @Test
    fun recordAndBlacklistHitAreWrittenAndReadBack() = runBlocking {
        val writer = RelayRecordRepository(context, db, PreferenceDataSourceImpl(context))
        // The same object seen through the engine's interface, so the read side is checked as the
        // engine calls it.
        val records: MessageRecordRepository = writer
        writer.insertRecord(SmsMsg(sender = "10690000", body = "Your code is 246810", date = 1_000L, smsCode = "246810"))
        assertEquals(listOf("246810"), records.queryAll().map { it.smsCode })

        writer.insertSmsBlacklistHit(SmsBlacklistHit(eventId = "e1", source = "sms", sender = "95000", createdAt = 2_000L))
        // Int.MAX_VALUE acts as no limit, so the list holds every stored hit.
        val hits = records.listSmsBlacklistHits(limit = Int.MAX_VALUE)
        assertEquals(listOf("95000"), hits.map { it.sender })
        records.clearSmsBlacklistHits()
        assertEquals(0, records.listSmsBlacklistHits(limit = 10).size)
        // Restoring the saved list must give back hits equal in every field, including eventId and
        // createdAt.
        records.restoreSmsBlacklistHits(hits)
        assertEquals(hits, records.listSmsBlacklistHits(limit = 10))
    }

    @Test
    fun forwardFilterAndAppConfigAreSavedAndReadBack() = runBlocking {
        val config: AppConfigRepository = ConfigRepository(
            context = context,
            database = db,
            smsCodeRuleDao = db.smsCodeRuleDao(),
            appInfoDao = db.appInfoDao(),
            notifyRouteRuleDao = db.notifyRouteRuleDao(),
            forwardFilterRuleDao = db.forwardFilterRuleDao(),
            ruleDao = db.ruleDao(),
            senderDao = db.senderDao(),
        )
        // enabled is left at its default here. The update below sets it to 0, and the read must
        // reflect that update.
        val rule = ForwardFilterRule(msgType = "sms", scopeType = "sender", scopeKey = "7", senderId = 7, policy = "deny", matchMode = "contains", pattern = "ad")
        val id = config.insertForwardFilterRule(rule)
        config.updateForwardFilterRule(rule.copy(id = id, enabled = 0))
        // The query is scoped by message type, scope type, scope key and sender id. first() takes
        // the current emission.
        assertEquals(listOf(rule.copy(id = id, enabled = 0)), config.observeForwardFilterRules("sms", "sender", "7", 7L).first())

        config.upsertAppInfo(AppInfo(packageName = "com.example.chat", isForwarding = true))
        config.checkpoint()
        // Only app info flagged as forwarding is kept, so the upserted package must come back with
        // its flag set.
        assertEquals(listOf("com.example.chat"), config.getAllAppInfo().filter { it.isForwarding }.map { it.packageName })
    }
}
