/*
 * Converts between the stored rows and the engine's models in both directions, as plain functions
 * whose only state is one reused JSON decoder. Most pairs are copied field by field, several hand
 * the same object through, and a sender's active schedule is the only value parsed from text.
 */
package io.github.dalbetor.relay.android.data.mapper

import io.github.dalbetor.relay.engine.model.AppInfoData
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.contract.model.SenderActiveSchedule
import kotlinx.serialization.json.Json
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.relay.engine.model.SmsCodeRuleImpl
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.db.entity.Sender as SenderEntity
import io.github.dalbetor.smscode.db.entity.Rule as RuleEntity
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule as ForwardFilterRuleEntity

/**
 * Maps stored rows (smscode.db.entity) to the engine's models and back.
 */
object ConfigMapper {
    /** A rule not yet stored (null id) maps to id 0. */
    fun toDomain(entity: SmsCodeRule): SmsCodeRuleData =
        SmsCodeRuleImpl(entity.id ?: 0L, entity.company, entity.codeKeyword, entity.codeRegex)

    /** Id 0 maps back to a null id, so the table assigns one on insert. */
    fun toEntity(data: SmsCodeRuleData): SmsCodeRule =
        SmsCodeRule(data.company, data.codeKeyword, data.codeRegex, data.id.takeIf { it != 0L })

    /**
     * Arguments are positional, so they must follow the constructor's parameter order; swapping
     * two fields of the same type would still compile.
     */
    fun toDomain(entity: ForwardFilterRuleEntity): ForwardFilterRule =
        ForwardFilterRule(
            entity.id, entity.msgType, entity.scopeType, entity.scopeKey, entity.senderId,
            entity.policy, entity.matchMode, entity.pattern, entity.enabled, entity.updateTime,
        )

    fun toEntity(rule: ForwardFilterRule): ForwardFilterRuleEntity =
        ForwardFilterRuleEntity(
            rule.id, rule.msgType, rule.scopeType, rule.scopeKey, rule.senderId,
            rule.policy, rule.matchMode, rule.pattern, rule.enabled, rule.updateTime,
        )

    // The engine's Rule, AppInfoData, NotifyRouteRuleData and ReadRecordData are the stored rows
    // themselves, so these mappings hand the row on as it is.
    fun toDomain(entity: RuleEntity): Rule = entity

    fun toDomain(entity: AppInfo): AppInfoData = entity

    fun toEntity(data: AppInfoData): AppInfo = data

    fun toDomain(entity: NotifyRouteRule): NotifyRouteRuleData = entity

    fun toRecordData(entity: SmsMsg): ReadRecordData = entity

    fun toSmsMsgEntity(data: ReadRecordData): SmsMsg = data

    /**
     * ignoreUnknownKeys lets stored schedule JSON carry fields that SenderActiveSchedule lacks
     * without failing the decode. The decoder is built once and reused for every sender.
     */
    private val scheduleJson = Json { ignoreUnknownKeys = true }

    /** A blank or unreadable activeScheduleJson gives the default (always active) schedule. */
    fun toDomain(entity: SenderEntity): Sender =
        Sender(
            entity.id, entity.type, entity.name, entity.jsonSetting, entity.status, entity.time,
            entity.receiveCode, entity.receiveNonCode, entity.receiveAppNotify, entity.receiveCallNotify,
            entity.activeScheduleJson.takeIf { it.isNotBlank() }
                ?.let { runCatching { scheduleJson.decodeFromString<SenderActiveSchedule>(it) }.getOrNull() }
                ?: SenderActiveSchedule(),
            entity.priority, entity.customTemplate,
        )
}
