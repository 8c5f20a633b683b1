package io.github.dalbetor.relay.android.data.mapper

import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.relay.engine.model.SmsCodeRuleImpl
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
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

    fun toDomain(entity: ForwardFilterRuleEntity): ForwardFilterRule =
        ForwardFilterRule(
            entity.id, entity.msgType, entity.scopeType, entity.scopeKey, entity.senderId,
            entity.policy, entity.matchMode, entity.pattern, entity.enabled, entity.updateTime,
        )
}
