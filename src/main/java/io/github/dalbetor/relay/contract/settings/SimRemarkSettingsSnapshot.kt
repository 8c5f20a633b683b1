/*
 * Serializable per-slot SIM remarks, looked up by zero-based slot index.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class SimRemarkSettingsSnapshot(
  val simSlot1Remark: String,
  val simSlot2Remark: String,
) {
  /**
   * Slots other than 0 or 1 yield an empty string.
   */
  fun remarkFor(simSlot: Int): String {
    return when (simSlot) {
      0 -> simSlot1Remark
      1 -> simSlot2Remark
      else -> ""
    }
  }
}
