package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData

internal fun ReadSmsBlacklistHitData.toSmsBlacklistHit(): SmsBlacklistHit {
    // An existing SmsBlacklistHit is returned as the same instance. Any other implementation is
    // copied field by field into a new entity, keeping its id.
    return this as? SmsBlacklistHit
        ?: SmsBlacklistHit(
            id = id,
            eventId = eventId,
            source = source,
            sender = sender,
            body = body,
            smsDate = smsDate,
            matchType = matchType,
            pattern = pattern,
            actionDelete = actionDelete,
            actionBlock = actionBlock,
            blockReason = blockReason,
            createdAt = createdAt,
        )
}
