/*
 * Checks an event against the preference switches first, then the app's stored setting, then the
 * enabled filter rules. It stops at the first check that holds the event back and returns a
 * readable reason.
 */
package io.github.dalbetor.relay.domain.pipeline

import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.filter.ForwardFilterEngine
import io.github.dalbetor.smscode.db.entity.SmsMsg

/**
 * The first stage: whether an event may be forwarded at all, by the per-type forward switches,
 * the app's forwarding setting (app notifications) and the global and per-app forward filters.
 */
class EventGatekeeper(
    private val database: AppDatabase,
    private val preferences: PreferenceDataSource,
) {
    /** Returns why the event is held back, or null when it goes on. */
    suspend fun check(event: RelayEvent): String? {
        // An SMS picks its switch by whether a code was extracted, so code SMS and plain SMS can
        // be turned off separately. Every switch defaults to on.
        val gateKey = when (event.msgType) {
            SmsMsg.MSG_TYPE_APP_NOTIFY -> "pref_forward_app_notify_enabled"
            SmsMsg.MSG_TYPE_CALL_NOTIFY -> "pref_forward_call_notify_enabled"
            else -> if (event.isCode) "pref_forward_sms_code_enabled" else "pref_forward_sms_plain_enabled"
        }
        if (!preferences.getBoolean(gateKey, true)) return "forwarding is off for this message type ($gateKey)"
        if (event.msgType == SmsMsg.MSG_TYPE_APP_NOTIFY) {
            val app = database.appInfoDao().getByPackageName(event.packageName)
            // An app with no stored row is held back just like an app that is set not to forward.
            if (app == null || !app.isForwarding) return "app [${event.packageName}] is not set to forward"
        }
        val filters = database.forwardFilterRuleDao().getEnabledByMsgType(event.filterMsgType)
            .map(ConfigMapper::toDomain)
            .filter { it.scopeType == "global" || (it.scopeType == "app" && it.scopeKey == event.packageName) }
        // The elvis operator returns null, letting the event through, when no rule blocks it.
        val blocking = ForwardFilterEngine.findBlockingRule(filters, event.filterText) ?: return null
        return "forward filter #${blocking.id} (${blocking.scopeType} ${blocking.policy} \"${blocking.pattern}\") held it back"
    }
}
