/*
 * Holds an optional SIM slot and subscription id for an SMS and normalizes them; a slot resolved
 * from the subscription id wins over the raw slot.
 */
package io.github.dalbetor.smscode.runtime.contract.sim

data class SmsRoutingMetadata(
    val simSlot: Int? = null,
    val subId: Int? = null,
) {
    companion object {
        const val UNKNOWN_SIM_SLOT = -1
        const val UNKNOWN_SUB_ID = 0

        /**
         * Raw values 0 and 1 pass through and 2 becomes 1; any other value, including a negative
         * one, becomes null.
         */
        fun normalizeRawSlot(rawSlot: Int?): Int? {
            return when (rawSlot) {
                null -> null
                0, 1 -> rawSlot
                2 -> 1
                else -> null
            }
        }
    }

    fun hasValue(): Boolean = simSlot != null || subId != null

    fun normalized(
        slotIndexResolver: (subId: Int) -> Int = { UNKNOWN_SIM_SLOT },
    ): SmsRoutingMetadata {
        val normalizedSubId = subId?.takeIf { it > 0 }
        val slotFromSubId = normalizedSubId
            ?.let(slotIndexResolver)
            ?.takeIf { it >= 0 }
        // For example, subId 5 with the default resolver gives -1, so a raw slot of 2 is used and
        // becomes 1.
        val normalizedSlot = slotFromSubId ?: normalizeRawSlot(simSlot)
        return SmsRoutingMetadata(simSlot = normalizedSlot, subId = normalizedSubId)
    }
}
