/*
 * Derives auto-input deduplication keys from an SMS's code, sender and body.
 */
package io.github.dalbetor.smscode.verification

object SmsMessageDedupKeys {
    /**
     * Keys under which one code is auto-input once, however many paths deliver the same SMS: the
     * code with its sender, and the code with its body. A message without a code gives no keys.
     */
    fun buildAutoInputKeys(message: SmsMessage): List<String> {
        val code = message.smsCode.orEmpty().trim()
        if (code.isEmpty()) return emptyList()
        // At most two keys are produced: one from the sender and one from the body.
        val keys = ArrayList<String>(2)
        val sender = message.sender.trim()
        if (sender.isNotEmpty()) {
            // Example: sender "A" (hashCode 65, hex 41) with code "123" gives
            // auto_input:sender:41:123. An empty body then adds no second key.
            keys.add("auto_input:sender:${Integer.toHexString(sender.hashCode())}:$code")
        }
        val body = message.body.trim()
        if (body.isNotEmpty()) {
            keys.add("auto_input:body:${Integer.toHexString(body.hashCode())}:$code")
        }
        return keys
    }
}
