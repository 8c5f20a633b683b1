/*
 * Declares the configuration store that the screens and the runtime share, on top of
 * SmsCodeRuleRepository. Reads come either as one-shot suspend calls or as Flows of whole lists,
 * and every write is a suspend call. checkpoint flushes the writes for readers in other processes.
 */
package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.AppInfoData
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRepository
import kotlinx.coroutines.flow.Flow

/**
 * The user's configuration as the screens and the runtime read and change it: SMS code rules,
 * per-app settings, forwarding rules, forward filters and senders.
 */
interface AppConfigRepository : SmsCodeRuleRepository {
    suspend fun getAllSmsCodeRules(): List<SmsCodeRuleData>

    suspend fun deleteSmsCodeRule(rule: SmsCodeRuleData)

    suspend fun getAllAppInfo(): List<AppInfoData>

    /**
     * Inserts the app's settings, or replaces the stored ones for that app.
     */
    suspend fun upsertAppInfo(appInfo: AppInfoData)

    /**
     * Takes several package names, so one call clears the settings of many apps.
     */
    suspend fun removeAppInfosByPackage(packageNames: List<String>)

    /**
     * Every notification route rule; replaceAppNotifySenders rewrites the app-scope ones for one
     * package.
     */
    val allNotifyRouteRulesFlow: Flow<List<NotifyRouteRuleData>>

    /** Binds exactly these senders to the app's notifications (app-scope route rules). */
    suspend fun replaceAppNotifySenders(packageName: String, senderIds: List<Long>)

    val allRulesFlow: Flow<List<Rule>>

    /** Inserts a rule with id 0, else updates it; returns its id. */
    suspend fun saveRule(rule: Rule): Long

    suspend fun deleteRule(id: Long)

    /**
     * All forward filter rules; observeForwardFilterRules narrows them by message type, scope and
     * sender.
     */
    val allForwardFilterRulesFlow: Flow<List<ForwardFilterRule>>

    /** A null scopeKey or senderId matches any value. */
    fun observeForwardFilterRules(
        msgType: String,
        scopeType: String,
        scopeKey: String?,
        senderId: Long?,
    ): Flow<List<ForwardFilterRule>>

    /** Returns the new row id. */
    suspend fun insertForwardFilterRule(rule: ForwardFilterRule): Long

    suspend fun updateForwardFilterRule(rule: ForwardFilterRule)

    /**
     * Switches one rule on or off; ForwardFilterEngine skips rules whose enabled field is not 1.
     */
    suspend fun setForwardFilterRuleEnabled(id: Long, enabled: Boolean)

    suspend fun deleteForwardFilterRule(id: Long)

    /** Ordered by priority, then newest first; each sender's settings sanitized. */
    val allSendersFlow: Flow<List<Sender>>

    /**
     * Null when no sender has that id.
     */
    suspend fun getSender(id: Long): Sender?

    /** Returns the new row id; fails when a sender with the same id exists. */
    suspend fun insertSender(sender: Sender): Long

    suspend fun updateSender(sender: Sender)

    /**
     * Sets one status on every listed sender; SenderSelector uses only senders whose status is 1.
     */
    suspend fun updateSenderStatus(ids: List<Long>, status: Int)

    suspend fun deleteSender(id: Long)

    /** Sender id to its new priority. */
    suspend fun updateSenderPriorities(priorities: Map<Long, Int>)

    /**
     * Writes the database log back into the main file, so readers in other processes (the hook
     * reads rules through DBProvider) see every change made so far.
     */
    suspend fun checkpoint()
}
