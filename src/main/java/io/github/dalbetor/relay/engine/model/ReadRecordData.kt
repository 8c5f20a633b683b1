package io.github.dalbetor.relay.engine.model

/** A read message record (SMS, app notification or call), with the stored message's fields. */
typealias ReadRecordData = io.github.dalbetor.smscode.db.entity.SmsMsg
