/*
 * Holds the values of one forward filter rule while the sender dialog edits it.
 */
package io.github.dalbetor.relay.ui.sender

internal data class SenderDialogEditingRule(
    val id: Long,
    val policy: String,
    val matchMode: String,
    val pattern: String,
    val enabled: Boolean
)
