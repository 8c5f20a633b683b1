package io.github.dalbetor.relay.engine.model

import io.github.dalbetor.relay.contract.model.SenderActiveSchedule
import java.util.Date

/**
 * A sender as the engine and the screens use it: the stored Sender row with its active schedule
 * read from activeScheduleJson (ConfigMapper.toDomain maps the row).
 */
data class Sender(
    override val id: Long,
    val type: Int = 1,
    val name: String,
    val jsonSetting: String,
    val status: Int = 1,
    val time: Date = Date(),
    val receiveCode: Int = 1,
    val receiveNonCode: Int = 0,
    val receiveAppNotify: Int = 1,
    val receiveCallNotify: Int = 0,
    val activeSchedule: SenderActiveSchedule = SenderActiveSchedule(),
    val priority: Int = 0,
    val customTemplate: String = "",
) : SenderIdentity
