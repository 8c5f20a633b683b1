/*
 * Names the columns used when SMS records are exposed as a cursor.
 */
package io.github.dalbetor.smscode.runtime.contract.record

/**
 * Columns of an SMS record cursor: _id and then the sms_msg columns, in table order.
 */
object SmsMsgCursorContract {
    /**
     * Rows added to a cursor built from this array must supply their values in this order, from
     * _id through session_key.
     */
    val defaultColumns: Array<String> = arrayOf(
        "_id", "sender", "body", "date", "processed_time", "company", "sms_code", "package_name",
        "notify_channel_id", "sim_slot", "sub_id", "contact_name", "phone_area", "forward_status",
        "forward_target", "forward_message", "forward_time", "msg_type", "call_type", "session_key",
    )
}
