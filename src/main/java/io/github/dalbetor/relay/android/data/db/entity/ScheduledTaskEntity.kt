/*
 * Holds one scheduled task, all mutable: cron expression, SIM slot, recipients, content, status
 * and last and next run timestamps.
 */
package io.github.dalbetor.relay.android.data.db.entity

/**
 * createdAt takes the clock's epoch milliseconds when the instance is built.
 */
data class ScheduledTaskEntity(
    var id: Long = 0,
    var name: String = "",
    var taskType: String = "sms",
    var cronExpression: String = "",
    var simSlot: Int = 0,
    var mobiles: String = "",
    var content: String = "",
    var status: Int = 1,
    var lastRunTime: Long = 0,
    var nextRunTime: Long = 0,
    var createdAt: Long = System.currentTimeMillis()
)
