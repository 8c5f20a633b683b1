/*
 * Holds a sender id and summary text, plus a click callback taking an id.
 */
package io.github.dalbetor.relay.ui.sender.forms

data class SenderNotifyScopeEntry(
    val senderId: Long,
    val summary: String,
    val onClick: (Long) -> Unit,
)
