/*
 * Names why an incoming SMS was blocked, together with the string stored in block records.
 */
package io.github.dalbetor.smscode.runtime.verification

object SmsHandlerDispatchDecision {
    /**
     * Why an incoming SMS was blocked; [wireValue] is what block records store.
     */
    enum class BlockReason(val wireValue: String) {
        BLACKLIST("blacklist"),
        PREF_BLOCK("pref_block"),
    }
}
