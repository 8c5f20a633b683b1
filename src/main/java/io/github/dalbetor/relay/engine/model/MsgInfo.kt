package io.github.dalbetor.relay.engine.model

/**
 * The message one sender sends: who it is from, a title, and the formatted text, with the facts
 * of the event that templates and transports may use.
 */
data class MsgInfo(
    val msgType: Int,
    val from: String,
    val title: String,
    val text: String,
    val content: String,
    val date: Long,
    val simSlot: Int = -1,
    val simRemark: String = "",
    val packageName: String = "",
    val smsCode: String = "",
)
