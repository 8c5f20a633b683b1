/*
 * Moves SIM routing data (slot and subscription id) between Android intents and
 * SmsRoutingMetadata. Reading accepts several alias keys and int, long or string values, while
 * writing uses only the two canonical keys, so copyFrom rewrites a source intent's form into the
 * canonical form on the target. Every read passes through fromRawValues, which drops out-of-range
 * values before the metadata's own normalization runs with a slot resolver.
 */
package io.github.dalbetor.smscode.runtime.common.sim

import android.content.Intent
import android.os.Build
import android.telephony.SubscriptionManager
import io.github.dalbetor.smscode.runtime.contract.sim.SmsRoutingMetadata

object SmsRoutingIntentExtras {
    const val EXTRA_SIM_SLOT: String = "sim_slot"
    const val EXTRA_SUB_ID: String = "sub_id"

    /**
     * Keys are tried in order and the first one that yields a number wins, so the canonical key
     * outranks the aliases.
     */
    private val simSlotKeys =
        arrayOf(
            EXTRA_SIM_SLOT,
            "slot",
            "slot_id",
            "phone_id",
            "phoneId",
            "simSlot",
            "android.telephony.extra.SLOT_INDEX",
        )

    private val subIdKeys =
        arrayOf(
            EXTRA_SUB_ID,
            "sim_id",
            "simId",
            "subscription",
            "subscription_id",
            "android.telephony.extra.SUBSCRIPTION_INDEX",
            "android.telephony.extra.SUBSCRIPTION_ID",
        )

    /**
     * Only non-null fields are written, so a missing value leaves any extra already on the intent
     * untouched.
     */
    fun writeTo(intent: Intent, metadata: SmsRoutingMetadata) {
        metadata.simSlot?.let { intent.putExtra(EXTRA_SIM_SLOT, it) }
        metadata.subId?.let { intent.putExtra(EXTRA_SUB_ID, it) }
    }

    fun readFrom(intent: Intent): SmsRoutingMetadata {
        val simSlot = readIntExtra(intent, *simSlotKeys)
        val subId = readIntExtra(intent, *subIdKeys)
        return fromRawValues(simSlot, subId, slotIndexResolver = ::resolveSlotIndex)
    }

    fun copyFrom(source: Intent, target: Intent): SmsRoutingMetadata {
        val metadata = readFrom(source)
        writeTo(target, metadata)
        return metadata
    }

    /**
     * A slot must be zero or more and a subId positive, or it becomes null: simSlot -1 and subId 0
     * both become null. The default resolver always answers -1.
     */
    fun fromRawValues(
        simSlot: Int?,
        subId: Int?,
        slotIndexResolver: (Int) -> Int = { -1 },
    ): SmsRoutingMetadata {
        return SmsRoutingMetadata(
            simSlot = simSlot?.takeIf { it >= 0 },
            subId = subId?.takeIf { it > 0 },
        ).normalized(slotIndexResolver)
    }

    // Accepts the value stored as int, long or numeric string under the first present key.
    fun readIntExtra(intent: Intent, vararg keys: String): Int? {
        keys.forEach { key ->
            if (!intent.hasExtra(key)) return@forEach
            // A present key that parses in no form, such as a non-numeric string, falls through to
            // the next key; an int stored as Int.MIN_VALUE counts as missing.
            intent.getIntExtra(key, Int.MIN_VALUE).takeIf { it != Int.MIN_VALUE }?.let { return it }
            intent.getLongExtra(key, Long.MIN_VALUE).takeIf { it != Long.MIN_VALUE }?.let { return it.toInt() }
            intent.getStringExtra(key)?.trim()?.toIntOrNull()?.let { return it }
        }
        return null
    }

    private fun resolveSlotIndex(subId: Int): Int {
        // SubscriptionManager.getSlotIndex exists only from API 29, so older devices and any
        // thrown exception give -1.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return -1
        return runCatching { SubscriptionManager.getSlotIndex(subId) }.getOrDefault(-1)
    }
}
