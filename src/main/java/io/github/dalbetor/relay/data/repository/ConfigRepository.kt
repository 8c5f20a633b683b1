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
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.relay.engine.service.AppConfigRepository
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.sanitizeSenderLenient
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import io.github.dalbetor.relay.engine.routing.NotifyRouteScope
import androidx.room.withTransaction
import io.github.dalbetor.smscode.db.entity.Sender as DbSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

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

    override suspend fun getAllSmsCodeRules(): List<SmsCodeRuleData> =
        smsCodeRuleDao.getAll().map { ConfigMapper.toDomain(it) }

    override suspend fun deleteSmsCodeRule(rule: SmsCodeRuleData) {
        smsCodeRuleDao.delete(ConfigMapper.toEntity(rule))
    }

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

    override suspend fun replaceAppNotifySenders(packageName: String, senderIds: List<Long>) {
        val now = System.currentTimeMillis()
        database.withTransaction {
            notifyRouteRuleDao.deleteByScopeAndPackage(NotifyRouteScope.APP_ALLOW_SENDER, packageName)
            notifyRouteRuleDao.insertAll(
                senderIds.map { NotifyRouteRule(scope = NotifyRouteScope.APP_ALLOW_SENDER, packageName = packageName, senderId = it, updateTime = now) },
            )
        }
    }

    override val allRulesFlow: Flow<List<Rule>> = AllRulesFlowMap(ruleDao.getAllFlow())

    override suspend fun saveRule(rule: Rule): Long =
        if (rule.id == 0L) ruleDao.insert(rule) else rule.id.also { ruleDao.update(rule) }

    override suspend fun deleteRule(id: Long) {
        ruleDao.delete(id)
    }

    override val allForwardFilterRulesFlow: Flow<List<ForwardFilterRule>> =
        ForwardFilterRuleDomainFlow(forwardFilterRuleDao.getAllFlow())

    override fun observeForwardFilterRules(
        msgType: String,
        scopeType: String,
        scopeKey: String?,
        senderId: Long?,
    ): Flow<List<ForwardFilterRule>> =
        ForwardFiltersByScopeFlow(forwardFilterRuleDao.observeByScope(msgType, scopeType, scopeKey, senderId))

    override suspend fun insertForwardFilterRule(rule: ForwardFilterRule): Long =
        forwardFilterRuleDao.insert(ConfigMapper.toEntity(rule))

    override suspend fun updateForwardFilterRule(rule: ForwardFilterRule) {
        forwardFilterRuleDao.update(ConfigMapper.toEntity(rule))
    }

    override suspend fun setForwardFilterRuleEnabled(id: Long, enabled: Boolean) {
        forwardFilterRuleDao.updateEnabledById(id, if (enabled) 1 else 0, System.currentTimeMillis())
    }

    override suspend fun deleteForwardFilterRule(id: Long) {
        forwardFilterRuleDao.deleteById(id)
    }

    override val allSendersFlow: Flow<List<Sender>> = AllSendersFlowMap(senderDao.getAllFlow(), this)

    override suspend fun getSender(id: Long): Sender? = senderDao.getOne(id)?.let { ConfigMapper.toDomain(it) }

    override suspend fun insertSender(sender: Sender): Long = senderDao.insert(toEntity(sender))

    override suspend fun updateSender(sender: Sender) {
        senderDao.update(toEntity(sender))
    }

    override suspend fun updateSenderStatus(ids: List<Long>, status: Int) {
        senderDao.updateStatusByIds(ids, status)
    }

    override suspend fun deleteSender(id: Long) {
        senderDao.delete(id)
    }

    override suspend fun updateSenderPriorities(priorities: Map<Long, Int>) {
        priorities.forEach { (id, priority) -> senderDao.updatePriorityById(id, priority) }
    }

    /** Writes the sanitized sender back only when sanitizing changed it. */
    suspend fun sanitizeAndPersistSenderRepair(sender: Sender): Sender {
        val sanitized = SenderSettingSanitizer.sanitizeSenderLenient(sender)
        if (sanitized !== sender) {
            senderDao.update(toEntity(sanitized))
        }
        return sanitized
    }

    private val scheduleJson = Json { encodeDefaults = true }

    private fun toEntity(sender: Sender): DbSender =
        DbSender(
            sender.id, sender.type, sender.name, sender.jsonSetting, sender.status, sender.time,
            sender.receiveCode, sender.receiveNonCode, sender.receiveAppNotify, sender.receiveCallNotify,
            scheduleJson.encodeToString(sender.activeSchedule), sender.priority, sender.customTemplate,
        )

    override suspend fun checkpoint() {
        withContext(Dispatchers.IO) {
            database.query(SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).use { it.moveToFirst() }
        }
    }
}
