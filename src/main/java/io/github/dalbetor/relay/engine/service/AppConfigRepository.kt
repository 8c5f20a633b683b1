package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.AppInfoData
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRecord
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRepository
import kotlinx.coroutines.flow.Flow

/**
 * The user's configuration as the screens and the runtime read and change it: SMS code rules,
 * per-app settings, forwarding rules and forward filters.
 */
interface AppConfigRepository : SmsCodeRuleRepository {
    val smsCodeRulesFlow: Flow<List<SmsCodeRuleData>>

    /** The same rules in the form the SMS code engine reads them. */
    val smsCodeRuleRecordsFlow: Flow<List<SmsCodeRuleRecord>>

    suspend fun getAllSmsCodeRules(): List<SmsCodeRuleData>

    suspend fun deleteSmsCodeRule(rule: SmsCodeRuleData)

    val allAppInfoFlow: Flow<List<AppInfoData>>

    suspend fun getAllAppInfo(): List<AppInfoData>

    suspend fun upsertAppInfo(appInfo: AppInfoData)

    suspend fun removeAppInfosByPackage(packageNames: List<String>)

    val allNotifyRouteRulesFlow: Flow<List<NotifyRouteRuleData>>

    val allRulesFlow: Flow<List<Rule>>

    val allForwardFilterRulesFlow: Flow<List<ForwardFilterRule>>

    /** A null scopeKey or senderId matches any value. */
    fun observeForwardFilterRules(
        msgType: String,
        scopeType: String,
        scopeKey: String?,
        senderId: Long?,
    ): Flow<List<ForwardFilterRule>>

    fun observeForwardFilterRulesByScopePrefix(
        msgType: String,
        scopeType: String,
        scopeKeyPrefix: String,
    ): Flow<List<ForwardFilterRule>>

    /** Returns the new row id. */
    suspend fun insertForwardFilterRule(rule: ForwardFilterRule): Long

    suspend fun updateForwardFilterRule(rule: ForwardFilterRule)

    /**
     * Writes the database log back into the main file, so readers in other processes (the hook
     * reads rules through DBProvider) see every change made so far.
     */
    suspend fun checkpoint()
}
