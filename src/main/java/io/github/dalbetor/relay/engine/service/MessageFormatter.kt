/*
 * Turns a RelayEvent into the MsgInfo that every sender dispatches, so all transports carry the
 * same text for one event. format looks up the SIM remark and builds the shared parts (sender
 * label, SIM note, receive time) once. It then either fills the config's template through
 * SenderTemplateRenderer or appends the enabled lines to the content. simSlotRemarkProvider is
 * called only when the event has a SIM slot.
 */
package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.contract.model.ForwardCommonConfig
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.sender.SenderTemplateRenderer
import io.github.dalbetor.smscode.db.entity.SmsMsg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the message senders send for an event: the default text (content, then the sender, SIM,
 * time and device lines the common config asks for), or the config's template filled in.
 */
class MessageFormatter(
    private val systemInfoProvider: SystemInfoProvider,
    private val simSlotRemarkProvider: suspend (Int) -> String,
) {
    suspend fun format(event: RelayEvent, config: ForwardCommonConfig): MsgInfo {
        val simRemark = if (event.simSlot >= 0) simSlotRemarkProvider(event.simSlot) else ""
        // Slots count from zero: slot 0 with remark "Work" gives "SIM1_Work", slot 1 with no
        // remark "SIM2"; a negative slot gives no note.
        val simNote = if (event.simSlot >= 0) "SIM${event.simSlot + 1}${if (simRemark.isBlank()) "" else "_$simRemark"}" else ""
        val receivedAt = formatTime(event.date)
        // A known contact shows as "Name(number)", for example "Office(5550)"; otherwise the raw
        // sender.
        val from = if (event.contactName.isBlank()) event.from else "${event.contactName}(${event.from})"
        val title = when (event.msgType) {
            // App notifications fall back to the package name when the title is blank; other kinds
            // use the sender label as title.
            SmsMsg.MSG_TYPE_APP_NOTIFY -> event.title.ifBlank { event.packageName }
            else -> from
        }
        // A non-blank template replaces the default layout entirely, so the include flags are not
        // read then; sms_body and notification_body both hold the same content.
        val text = if (config.customTemplate.isNotBlank()) {
            val values = mapOf(
                "sender" to event.from,
                "contact_name" to event.contactName,
                "title" to event.title,
                "sms_body" to event.content,
                "notification_body" to event.content,
                "sms_code" to event.smsCode.orEmpty(),
                "app_package" to event.packageName,
                "sim_note" to simNote,
                "sim_sub_id" to event.subId.toString(),
                "received_at" to receivedAt,
                "current_time" to formatTime(System.currentTimeMillis()),
                "device_name" to systemInfoProvider.deviceName(),
            )
            SenderTemplateRenderer.render(config.customTemplate, values)
        } else {
            // Example: with no SIM slot, includeSender and includeTime give three lines: the
            // content, the sender label, the time.
            buildString {
                append(event.content)
                if (config.includeSender && from.isNotBlank()) append('\n').append(from)
                if (simNote.isNotEmpty()) append('\n').append(simNote)
                if (config.includeTime) append('\n').append(receivedAt)
                if (config.includeDeviceName) append('\n').append(systemInfoProvider.deviceName())
            }
        }
        return MsgInfo(
            msgType = event.msgType,
            from = from,
            title = title,
            text = text,
            content = event.content,
            date = event.date,
            simSlot = event.simSlot,
            simRemark = simRemark,
            packageName = event.packageName,
            smsCode = event.smsCode.orEmpty(),
        )
    }

    /**
     * SimpleDateFormat is not thread-safe, so a new one per call keeps concurrent format calls
     * apart; it uses the device's locale and time zone.
     */
    private fun formatTime(millis: Long): String =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(millis))
}
