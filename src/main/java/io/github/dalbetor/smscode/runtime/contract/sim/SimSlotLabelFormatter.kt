/*
 * Turns a zero-based SIM slot into a display label, preferring a remark supplied by the caller.
 */
package io.github.dalbetor.smscode.runtime.contract.sim

object SimSlotLabelFormatter {
    fun format(
        simSlot: Int,
        remarkResolver: (Int) -> String = SimSlotLabelFormatter::emptyLabel,
    ): String {
        if (simSlot < 0) {
            return ""
        }
        // For example, slot 1 with a blank remark yields SIM2.
        return remarkResolver(simSlot).trim().ifBlank { "SIM${simSlot + 1}" }
    }

    private fun emptyLabel(simSlot: Int): String = ""
}
