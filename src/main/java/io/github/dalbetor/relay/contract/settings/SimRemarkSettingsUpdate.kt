/*
 * Serializable SIM slot remark update whose fields default to null when omitted.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class SimRemarkSettingsUpdate(
  val simSlot1Remark: String? = null,
  val simSlot2Remark: String? = null,
)
