/*
 * Runs EventPipeline end to end over an in-memory database, with webhook senders pointed at a
 * MockWebServer. Each test builds a pipeline from the real stages. It then checks which requests
 * reach the server and what is written back: the SMS record, its forward status and target, and
 * the dispatch log. The cases cover routing by rule, skipping disabled and filtered senders,
 * template precedence, and a closed message-type gate.
 */
package io.github.dalbetor.relay.domain

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSourceImpl
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.service.SystemInfoProviderImpl
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.relay.contract.settings.MessageTypeGateUpdate
import io.github.dalbetor.relay.domain.pipeline.DispatchExecutor
import io.github.dalbetor.relay.domain.pipeline.DispatchResultWriter
import io.github.dalbetor.relay.domain.pipeline.EventGatekeeper
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.domain.pipeline.RoutingResolver
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.pipeline.SenderSelector
import io.github.dalbetor.relay.engine.service.MessageFormatter
import io.github.dalbetor.relay.data.repository.RelayRecordRepository
import io.github.dalbetor.relay.engine.service.SenderRuntimeServiceRegistry
import io.github.dalbetor.relay.sender.SenderRuntimeInstaller
import io.github.dalbetor.relay.testing.webhook
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.smscode.db.entity.SmsMsg
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EventPipelineTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    /**
     * The server starts as soon as the instance is built. tearDown shuts it down and closes the
     * database after each test.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    private fun pipeline(): EventPipeline {
        // The sender runtime is installed before the dispatch executor calls requireInstalled on
        // the registry.
        SenderRuntimeInstaller.install()
        val prefs = PreferenceDataSourceImpl(context)
        val records = RelayRecordRepository(context, db, prefs)
        // One PreferenceDataSourceImpl is shared by the gatekeeper, result writer, formatter and
        // settings, so they all read the same preferences.
        return EventPipeline(
            context = context,
            database = db,
            gatekeeper = EventGatekeeper(db, prefs),
            routingResolver = RoutingResolver(db),
            senderSelector = SenderSelector(),
            dispatchExecutor = DispatchExecutor { SenderRuntimeServiceRegistry.requireInstalled().createDispatcher(context) },
            dispatchResultWriter = DispatchResultWriter(db, records, prefs),
            messageFormatter = MessageFormatter(SystemInfoProviderImpl(context), prefs::getSimSlotRemark),
            systemInfoProvider = SystemInfoProviderImpl(context),
            settings = SettingsRepository(context, prefs),
            preferences = prefs,
            configSyncNotifier = {},
        )
    }

    /**
     * Each sender posts to its own path on the server, such as /hook, so requests show which
     * sender fired. status 0 makes a disabled sender.
     */
    private suspend fun webhook(name: String, status: Int = 1): Long =
        db.senderDao().insert(
            Sender(id = 0, type = 3, name = name, status = status, jsonSetting = server.webhook("/$name")),
        )

    private val sms = RelayEvent(SmsMsg.MSG_TYPE_SMS, from = "10690000", content = "Your code is 246810", smsCode = "246810")

    @Test
    fun smsGoesThroughTheRuleToTheWebhookAndTheResultIsWritten() = runBlocking {
        server.enqueue(MockResponse().setBody("ok"))
        val senderId = webhook("hook")
        // The rule matches phone numbers starting with 1069, so the sender 10690000 is routed to
        // this webhook.
        db.ruleDao().insert(Rule(type = "sms", filed = "phone_num", check = "startwith", value = "1069", senderId = senderId))

        val result = pipeline().process(sms)

        assertTrue(result.dispatched)
        // Waits up to five seconds. A null request fails on !! if nothing was sent.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/hook", request.path)
        assertTrue(request.body.readUtf8().contains("Your code is 246810"))
        val record = db.smsMsgDao().getAll().single()
        // A forwardStatus of 1 and the sender's name as target mark the record as delivered to
        // hook.
        assertEquals(1, record.forwardStatus)
        assertEquals("hook", record.forwardTarget)
        assertEquals(1L, db.senderDispatchLogDao().countSuccessFrom(0L))
    }

    @Test
    fun disabledAndFilteredSendersReceiveNothing() = runBlocking {
        server.enqueue(MockResponse().setBody("ok"))
        // Three senders are set up: one disabled, one behind a deny filter, and one open.
        val ids = listOf(webhook("off", status = 0), webhook("filtered"), webhook("open"))
        // The deny regex matches "code is 246810", so this sender is blocked for this SMS.
        db.forwardFilterRuleDao().insert(
            ForwardFilterRule(msgType = "sms", scopeType = "sender", senderId = ids[1], policy = "deny", matchMode = "regex", pattern = "code is \\d+"),
        )
        // The rule lists all three senders. Only /open should get a request.
        db.ruleDao().insert(Rule(type = "sms", senderId = ids[2], senderList = ids.map { Sender(id = it, name = "", jsonSetting = "") }))

        pipeline().process(sms)

        assertEquals("/open", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // Waiting 500 ms with no second request shows the other two senders sent nothing.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
        // Exactly one dispatch log is written, so the disabled and filtered senders leave no
        // entry.
        assertEquals(1L, db.senderDispatchLogDao().countTotalFrom(0L))
    }

    @Test
    fun theRuleTemplateComesBeforeTheSenderTemplateAndAClosedMessageTypeSendsNothing() = runBlocking {
        server.enqueue(MockResponse().setBody("ok"))
        val senderId = db.senderDao().insert(
            Sender(id = 0, type = 3, name = "hook", customTemplate = "Sender: {{sms_body}}", jsonSetting = server.webhook("/hook")),
        )
        // The SMS matches both templates. The body must show the rule template's "Rule: 246810"
        // and not the sender's template.
        db.ruleDao().insert(Rule(type = "sms", senderId = senderId, smsTemplate = "Rule: {{sms_code}}"))

        pipeline().process(sms)
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("Rule: 246810"))

        // Turning off the SMS-code gate blocks the next code SMS before any sender is reached.
        SettingsRepository(context, PreferenceDataSourceImpl(context)).updateMessageTypeGates(MessageTypeGateUpdate(smsCodeEnabled = false))
        val result = pipeline().process(RelayEvent(SmsMsg.MSG_TYPE_SMS, from = "10690000", content = "Your code is 135790", smsCode = "135790"))
        assertEquals("no routed sender takes this message now", result.blockedReason)
        // The blocked event must not send anything, which a 500 ms wait with no request confirms.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
    }
}
