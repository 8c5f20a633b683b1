package io.github.dalbetor.smscode.db.entity

import androidx.room.Entity
import java.util.Date

/**
 * A forwarding rule (table Rule). time is stored through ConvertersDate and senderList through
 * ConvertersSenderList; defaults follow the column defaults.
 */
@Entity(tableName = "Rule")
data class Rule(
    var id: Long = 0,
    var type: String = "sms",
    var filed: String = "transpond_all",
    var check: String = "is",
    var value: String = "",
    var senderId: Long = 0,
    var smsTemplate: String = "",
    var regexReplace: String = "",
    var simSlot: String = "ALL",
    var status: Int = 1,
    var time: Date = Date(),
    var senderList: List<Sender> = emptyList(),
    var senderLogic: String = "ALL",
    var silentPeriodStart: Int = 0,
    var silentPeriodEnd: Int = 0,
    var silentDayOfWeek: String = "",
    var title: String = "",
)
