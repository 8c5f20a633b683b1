/*
 * Turns the stream of per-SIM phone-state broadcasts into a list of missed calls. Every broadcast
 * goes through onStateChanged, which keeps the open sessions in one shared list. RINGING opens or
 * reuses the session of that SIM, and OFFHOOK marks its unanswered sessions answered. IDLE removes
 * all of that SIM's sessions and hands back the unanswered ones. The matches* helpers are the
 * predicates applied to that list.
 */
package io.github.dalbetor.relay.android.common.utils

import android.telephony.TelephonyManager

/**
 * Follows the phone-state changes of each SIM (keyed by its subscription id) and tells which
 * calls were missed: a call that rang and went back to idle without going off-hook. The system
 * sends each state twice, once without and once with the caller's number, so a ringing session
 * takes the number from whichever broadcast carries it and a repeated state changes nothing.
 */
object CallSessionTracker {
    /** One incoming call; id is the time it started ringing. */
    class CallSession(val id: Long, val subId: Int, val simSlot: Int, var number: String = "", var answered: Boolean = false)

    /**
     * Open sessions of every SIM; only onStateChanged changes it, and that method is synchronized
     * on the object.
     */
    private val sessions = ArrayList<CallSession>()

    /** Takes one phone-state change; returns the calls it ends as missed (only on IDLE). */
    @JvmStatic
    @Synchronized
    fun onStateChanged(state: String?, number: String?, subId: Int, simSlot: Int, now: Long = System.currentTimeMillis()): List<CallSession> {
        /**
         * Example: RINGING without a number at now=1000 on subId 3 opens session 1000, a second
         * RINGING with a number fills it in, and IDLE returns that one session. An OFFHOOK between
         * them makes IDLE return nothing. A null or unknown state changes nothing and returns an
         * empty list.
         */
        val key = subId.toLong()
        when (state) {
            TelephonyManager.EXTRA_STATE_RINGING -> {
                val session = sessions.firstOrNull { matchesSession(key, it) }
                    ?: CallSession(now, subId, simSlot).also(sessions::add)
                if (session.number.isEmpty() && !number.isNullOrBlank()) session.number = number
            }
            // Picked up (or an outgoing call): what rings on this SIM is no longer missed.
            TelephonyManager.EXTRA_STATE_OFFHOOK -> sessions.filter { matchesPending(key, it) }.forEach { it.answered = true }
            TelephonyManager.EXTRA_STATE_IDLE -> {
                val ended = sessions.filter { matchesSession(key, it) }
                ended.forEach { call -> sessions.removeIf { matchesCall(call.id, it) } }
                return ended.filterNot { it.answered }
            }
        }
        return emptyList()
    }

    /** The call that started ringing at [key]. */
    @JvmStatic
    fun matchesCall(key: Long, item: Any?): Boolean = item is CallSession && item.id == key

    /** A call on the SIM with subscription id [key]. */
    @JvmStatic
    fun matchesSession(key: Long, item: Any?): Boolean = item is CallSession && item.subId.toLong() == key

    /** A call on the SIM with subscription id [key] that rings still, not picked up. */
    @JvmStatic
    fun matchesPending(key: Long, item: Any?): Boolean = matchesSession(key, item) && !(item as CallSession).answered
}
