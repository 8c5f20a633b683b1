/*
 * Runs one event through the stages in a fixed order and always leaves a record: a held-back
 * event, an event with no sender and a sent event all go through DispatchResultWriter. The common
 * config is read fresh from preferences for every event. The default message body is formatted
 * once before any send and handed to SenderPayloadProvider. The config-sync callback fires only
 * after an actual dispatch. The result counts the event as dispatched if any sender worked and
 * carries the first failure as its error.
 */
package io.github.dalbetor.relay.domain.pipeline

import android.content.Context
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.contract.constant.DispatchStrategy
import io.github.dalbetor.relay.contract.model.ForwardCommonConfig
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.pipeline.SenderSelector
import io.github.dalbetor.relay.engine.service.MessageFormatter
import io.github.dalbetor.relay.engine.service.SystemInfoProvider
import io.github.dalbetor.smscode.db.entity.SmsMsg
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Where every SMS, app notification and missed call goes: gate, route, select senders, send,
 * then write the record and dispatch logs.
 */
class EventPipeline(
    val context: Context,
    private val database: AppDatabase,
    private val gatekeeper: EventGatekeeper,
    private val routingResolver: RoutingResolver,
    private val senderSelector: SenderSelector,
    private val dispatchExecutor: DispatchExecutor,
    private val dispatchResultWriter: DispatchResultWriter,
    private val messageFormatter: MessageFormatter,
    private val systemInfoProvider: SystemInfoProvider,
    private val settings: SettingsPreferencesRepository,
    private val preferences: PreferenceDataSource,
    private val configSyncNotifier: () -> Unit,
) {
    suspend fun process(event: RelayEvent): EventPipelineResult {
        val relay = settings.getRelaySettings()
        // The when stops at the first reason, so the dedup query and the gatekeeper's database
        // reads only run when relay features are on.
        val blockedReason = when {
            !relay.relayFeaturesEnabled -> "relay features are off"
            isDuplicateSms(event, relay.smsForwardDedupWindowSec) ->
                "same SMS already received within ${relay.smsForwardDedupWindowSec}s"
            else -> gatekeeper.check(event)
        }
        if (blockedReason != null) {
            // blocked = true stores forward status 4. The config-sync callback is not called on
            // this path.
            dispatchResultWriter.write(event, emptyList(), blockedReason, blocked = true)
            return EventPipelineResult(dispatched = false, blockedReason = blockedReason)
        }
        val config = commonConfig(event)
        val routing = routingResolver.resolveTargets(event)
        val senders = senderSelector.select(routing.finalSenders, event, config.dispatchStrategy, settings.getMessageTypeGates())
        // SenderSelector receives the dispatch strategy and the message-type gates along with the
        // routed senders. When its selection comes back empty, routing's own fallback reason is
        // preferred over the generic one. The record is stored with status 0.
        if (senders.isEmpty()) {
            val reason = routing.fallbackReason ?: "no routed sender takes this message now"
            dispatchResultWriter.write(event, emptyList(), reason)
            return EventPipelineResult(dispatched = false, blockedReason = reason)
        }
        // The default payload is formatted before the first send. The provider also gets an empty
        // concurrent map, this pipeline, the event and the config.
        val payloads = SenderPayloadProvider(buildDispatchPayload(event, config), ConcurrentHashMap(), this, event, config)
        val results = dispatchExecutor.execute(senders, config.dispatchStrategy, payloads)
        dispatchResultWriter.write(event, results)
        configSyncNotifier()
        // dispatched is true when at least one sender succeeded, so a partial send still counts as
        // dispatched while also reporting an error. For example, [A ok, B failed] gives dispatched
        // true and the error "B: <message>".
        val failure = results.firstOrNull { !it.success }
        return EventPipelineResult(
            dispatched = results.any { it.success },
            dispatchError = failure?.let { IllegalStateException("${it.senderName}: ${it.message}") },
        )
    }

    suspend fun buildDispatchPayload(event: RelayEvent, config: ForwardCommonConfig): MsgInfo =
        messageFormatter.format(event, config)

    /** The common forwarding options; an app notification takes its app's template. */
    private suspend fun commonConfig(event: RelayEvent): ForwardCommonConfig {
        // Non-app events, and apps with no stored row or no template, get an empty template.
        val appTemplate = if (event.msgType == SmsMsg.MSG_TYPE_APP_NOTIFY) {
            database.appInfoDao().getByPackageName(event.packageName)?.notifyTemplate.orEmpty()
        } else {
            ""
        }
        return ForwardCommonConfig(
            includeTime = preferences.getBoolean("pref_forward_common_include_time", true),
            includeSender = preferences.getBoolean("pref_forward_common_include_sender", true),
            includeDeviceName = preferences.getBoolean("pref_forward_common_include_device_name", false),
            dispatchStrategy = preferences.getInt("pref_forward_common_dispatch_strategy", DispatchStrategy.BROADCAST_ALL),
            customTemplate = appTemplate,
        )
    }

    /** An SMS with the same sender and body as another record inside the window is a repeat. */
    private suspend fun isDuplicateSms(event: RelayEvent, windowSec: Int): Boolean {
        // Only SMS are deduplicated, and a window of 0 or less turns deduplication off.
        if (event.msgType != SmsMsg.MSG_TYPE_SMS || windowSec <= 0) return false
        // The 1000L keeps the product a Long. For example, 30 s becomes 30000 ms, and the search
        // spans date minus 30000 to date plus 30000, so matching records before and after the
        // event both count.
        val window = windowSec * 1000L
        val earlier = withContext(Dispatchers.IO) {
            database.smsMsgDao().getByFingerprintInRange(event.from, event.content, SmsMsg.MSG_TYPE_SMS, event.date - window, event.date + window)
        }
        // When the ingress already stored this event, its own record matches its own sender and
        // body, so it is excluded by id.
        return earlier != null && earlier.id != event.recordId
    }
}
