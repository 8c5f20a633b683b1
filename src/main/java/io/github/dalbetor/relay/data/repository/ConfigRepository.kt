package io.github.dalbetor.relay.data.repository

import android.content.Context
import androidx.sqlite.db.SimpleSQLiteQuery
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao
import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao
import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao
import io.github.dalbetor.relay.android.data.db.dao.RuleDao
import io.github.dalbetor.relay.android.data.db.dao.SenderDao
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.AppInfoData
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

/**
 * AppConfigRepository over the Room DAOs of one AppDatabase; rows are mapped with ConfigMapper.
 */
class ConfigRepository(
    private val context: Context,
    private val database: AppDatabase,
    private val smsCodeRuleDao: SmsCodeRuleDao,
    private val appInfoDao: AppInfoDao,
    private val notifyRouteRuleDao: NotifyRouteRuleDao,
    private val forwardFilterRuleDao: ForwardFilterRuleDao,
    private val ruleDao: RuleDao,
    private val senderDao: SenderDao,
) : AppConfigRepository {

    override val smsCodeRulesFlow: Flow<List<SmsCodeRuleData>> =
        ObserveSmsCodeRulesMappedFlow(smsCodeRuleDao.getAllFlow())

    override val smsCodeRuleRecordsFlow: Flow<List<SmsCodeRuleRecord>> = ObservedRulesFlow(smsCodeRulesFlow)

    override suspend fun getAllSmsCodeRules(): List<SmsCodeRuleData> =
        smsCodeRuleDao.getAll().map { ConfigMapper.toDomain(it) }

    override suspend fun deleteSmsCodeRule(rule: SmsCodeRuleData) {
        smsCodeRuleDao.delete(ConfigMapper.toEntity(rule))
    }

    override val allAppInfoFlow: Flow<List<AppInfoData>> = AppInfoDomainFlow(appInfoDao.getAllFlow())

    override suspend fun getAllAppInfo(): List<AppInfoData> = appInfoDao.getAll().map { ConfigMapper.toDomain(it) }

    override suspend fun upsertAppInfo(appInfo: AppInfoData) {
        // Keyed by package name, so a stored app is replaced as a whole.
        appInfoDao.insert(ConfigMapper.toEntity(appInfo))
    }

    override suspend fun removeAppInfosByPackage(packageNames: List<String>) {
        appInfoDao.deleteByPackageNames(packageNames)
    }

    override val allNotifyRouteRulesFlow: Flow<List<NotifyRouteRuleData>> =
        NotifyRouteRuleDomainFlow(notifyRouteRuleDao.getAllFlow())

    override val allRulesFlow: Flow<List<Rule>> = AllRulesFlowMap(ruleDao.getAllFlow())

    override val allForwardFilterRulesFlow: Flow<List<ForwardFilterRule>> =
        ForwardFilterRuleDomainFlow(forwardFilterRuleDao.getAllFlow())

    override fun observeForwardFilterRules(
        msgType: String,
        scopeType: String,
        scopeKey: String?,
        senderId: Long?,
    ): Flow<List<ForwardFilterRule>> =
        ForwardFiltersByScopeFlow(forwardFilterRuleDao.observeByScope(msgType, scopeType, scopeKey, senderId))

    override fun observeForwardFilterRulesByScopePrefix(
        msgType: String,
        scopeType: String,
        scopeKeyPrefix: String,
    ): Flow<List<ForwardFilterRule>> =
        ForwardFiltersByScopePrefixFlow(
            forwardFilterRuleDao.observeByScopePrefix(msgType, scopeType, "$scopeKeyPrefix%"),
        )

    override suspend fun insertForwardFilterRule(rule: ForwardFilterRule): Long =
        forwardFilterRuleDao.insert(ConfigMapper.toEntity(rule))

    override suspend fun updateForwardFilterRule(rule: ForwardFilterRule) {
        forwardFilterRuleDao.update(ConfigMapper.toEntity(rule))
    }

    override suspend fun checkpoint() {
        withContext(Dispatchers.IO) {
            database.query(SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).use { it.moveToFirst() }
        }
    }
}
