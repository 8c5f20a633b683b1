/*
 * Immutable value holding one forward filter's editable fields, with data-class equality and copy.
 */
package io.github.dalbetor.relay.ui.forwardfilter

data class ForwardFilterEditorState(
    val id: Long,
    val policy: String,
    val matchMode: String,
    val pattern: String,
    val enabled: Boolean,
    val channelId: String = "",
)
