/*
 * Declares three fixed schedule section keys, whose declaration order sets each ordinal.
 */
package io.github.dalbetor.relay.ui.sender.forms

enum class SenderScheduleSection {
    SMS,
    APP_NOTIFY,
    CALL_NOTIFY,
}
