/*
 * Extensions that build setting drafts from a stored Sender, optionally filled with schema
 * defaults, and that sanitize both a Sender's JSON settings and its active schedule in one lenient
 * pass.
 */
package io.github.dalbetor.relay.sender

import io.github.dalbetor.relay.engine.model.Sender

fun SenderSettingDrafts.fromSender(sender: Sender): SenderSettingDraft =
    fromJson(
        senderType = sender.type,
        json = sender.jsonSetting,
    )

fun SenderSettingDrafts.fromSenderWithDefaults(sender: Sender): SenderSettingDraft =
    fromSender(sender).withSchemaDefaults()

fun SenderSettingSanitizer.sanitizeSenderLenient(sender: Sender): Sender {
    val sanitizedJson = sanitizeJsonLenient(
        senderType = sender.type,
        json = sender.jsonSetting,
    )
    val sanitizedSchedule = io.github.dalbetor.relay.engine.sender.SenderActiveScheduleEvaluator.sanitize(sender.activeSchedule)
    // When neither the JSON nor the schedule changed, the original Sender instance is returned and
    // no copy is made.
    if (sanitizedJson == sender.jsonSetting && sanitizedSchedule == sender.activeSchedule) {
        return sender
    }
    return sender.copy(jsonSetting = sanitizedJson, activeSchedule = sanitizedSchedule)
}
