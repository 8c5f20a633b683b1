/*
 * Declares four fixed code record channel constants, in declaration order.
 */
package io.github.dalbetor.smscode.runtime.common.record

enum class CodeRecordChannel {
    APP_NOTIFY,
    CALL_NOTIFY,
    SMS_CODE,
    SMS_PLAIN,
}
