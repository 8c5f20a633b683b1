/*
 * Holds the full weekday list for sender active schedules.
 */
package io.github.dalbetor.relay.contract.model

object SenderActiveScheduleConst {
    /** ISO weekday numbers, Monday = 1 through Sunday = 7. */
    val ALL_WEEKDAYS: List<Int> = listOf(1, 2, 3, 4, 5, 6, 7)
}
