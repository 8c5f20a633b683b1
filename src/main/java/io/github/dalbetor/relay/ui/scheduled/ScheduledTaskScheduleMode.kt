/*
 * Lists exactly two schedule modes, SIMPLE and ADVANCED, carrying no extra data.
 */
package io.github.dalbetor.relay.ui.scheduled

internal enum class ScheduledTaskScheduleMode {
    SIMPLE,
    ADVANCED
}
