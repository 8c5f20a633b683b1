/*
 * Carries one per-sender-type aggregate row from Room to the engine as SenderDispatchStat.
 */
package io.github.dalbetor.relay.android.data.db.dao

import io.github.dalbetor.relay.engine.model.SenderDispatchStat

data class SenderDispatchStatRow(
    override val senderType: Int,
    override val sent: Long,
    override val success: Long,
    override val failed: Long
) : SenderDispatchStat
