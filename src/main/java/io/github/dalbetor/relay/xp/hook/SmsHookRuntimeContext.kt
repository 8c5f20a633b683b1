/*
 * Holds the per-process state that both SMS paths share: the two contexts, the runtime bridge, a
 * main-looper handler for UI work, one daemon action thread and the wiring that builds each code
 * action. Both dispatch guards in the wiring go through claim. Claim asks the runtime's shared
 * gate first and falls back to a local map of recent claims only when that gate returns null.
 * SmsHookRuntimeSession makes one instance per process.
 */
package io.github.dalbetor.relay.xp.hook

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import io.github.dalbetor.relay.xp.hook.code.action.impl.AutoInputAction
import io.github.dalbetor.relay.xp.hook.code.action.impl.NotifyAction
import io.github.dalbetor.relay.xp.hook.code.action.impl.OperateSmsAction
import io.github.dalbetor.relay.xp.hook.code.action.impl.RecordSmsAction
import io.github.dalbetor.relay.xp.hook.code.action.impl.ToastAction
import io.github.dalbetor.relay.xp.runtime.LibXposedRuntimeBridge
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.smscode.runtime.verification.AutoInputDispatchGuard
import io.github.dalbetor.smscode.runtime.verification.HostSmsCodeActionWiring
import io.github.dalbetor.smscode.runtime.verification.NotificationDispatchGuard
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/**
 * What the SMS hook works with once the phone process has handed over its Context: the phone and
 * module contexts, the runtime bridge, the UI handler and action executor, and the code actions
 * wired behind the entitlement gate.
 */
class SmsHookRuntimeContext(
    val phoneContext: Context,
    val pluginContext: Context,
    val runtime: LibXposedRuntimeBridge,
) {
    /**
     * Bound to the main looper, so anything posted here runs on the phone process's UI thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Everything submitted here runs in order on one thread; as a daemon thread it does not keep
     * the process alive.
     */
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor { runnable ->
        Thread(runnable, "smscode-actions").apply { isDaemon = true }
    }

    /** Dispatch claims of this process, per guard name, while the app cannot be reached. */
    private val claims = HashMap<String, LinkedHashMap<String, Long>>()

    /**
     * Both guards receive the same claim function, and its Triple is unpacked into each guard's
     * own ClaimResult in the same field order.
     */
    val actionWiring = HostSmsCodeActionWiring<XpSmsMessage>(
        mobileAutomationAllowed = runtime::mobileAutomationAllowed,
        claimAutoInputDispatch = { context, smsMsg, delayMs ->
            AutoInputDispatchGuard.claim(context, smsMsg, delayMs) { gateContext, name, keys, windowMs, maxEntries ->
                claim(gateContext, name, keys, windowMs, maxEntries).let { AutoInputDispatchGuard.ClaimResult(it.first, it.second, it.third) }
            }
        },
        claimNotificationDispatch = { context, smsMsg ->
            NotificationDispatchGuard.claim(context, smsMsg) { gateContext, name, keys, windowMs, maxEntries ->
                claim(gateContext, name, keys, windowMs, maxEntries).let { NotificationDispatchGuard.ClaimResult(it.first, it.second, it.third) }
            }
        },
        newCopyAction = { _, phone, smsMsg, enabled ->
            Runnable {
                if (enabled) {
                    val clipboard = phone.getSystemService(ClipboardManager::class.java)
                    // When the clipboard service is null, nothing is copied.
                    clipboard?.setPrimaryClip(ClipData.newPlainText("code", smsMsg.smsCode))
                }
            }
        },
        newToastAction = { plugin, phone, smsMsg, show -> if (show) ToastAction(plugin, phone, smsMsg) else null },
        newAutoInputAction = { plugin, phone, smsMsg, _, delayMs, attemptId ->
            Callable { AutoInputAction(runtime, plugin, phone, smsMsg, delayMs, attemptId).run() }
        },
        newRecordAction = { plugin, phone, smsMsg, eventId, deduplicate ->
            { RecordSmsAction(plugin, phone, smsMsg, eventId, deduplicate).run() }
        },
        newNotifyAction = { plugin, phone, smsMsg, autoCancel, autoCancelDelayMs ->
            { NotifyAction(plugin, phone, smsMsg, autoCancel, autoCancelDelayMs).run() }
        },
        newOperateSmsAction = { _, phone, smsMsg -> { OperateSmsAction(phone, smsMsg).run() } },
    )

    /**
     * Claims the keys for [windowMs] unless one of them was claimed within it: (claimed, age of
     * the earlier claim, its key). The app's shared gate decides; this process's own claims stand
     * in while the app cannot be reached.
     */
    private fun claim(context: Context, name: String, keys: List<String>, windowMs: Long, maxEntries: Int): Triple<Boolean, Long?, String?> {
        // A non-null answer from the runtime is final; the local map below is consulted only when
        // it returns null.
        runtime.claimRuntimeGate(context, name, keys, windowMs, maxEntries)?.let { return it }
        val now = SystemClock.elapsedRealtime()
        // One lock covers the outer map and every inner map, so concurrent callers cannot
        // interleave the prune, check and insert steps.
        synchronized(claims) {
            val claims = claims.getOrPut(name) { LinkedHashMap() }
            // Stale entries are pruned first. Example: with windowMs 10000, a key claimed at 5000
            // still blocks at now 15000 (age 10000) but is dropped at 15001.
            claims.entries.removeAll { now - it.value > windowMs }
            // The first still-held key, in caller order, refuses the whole claim and reports its
            // age; in that case none of the keys is recorded.
            keys.firstOrNull { claims.containsKey(it) }?.let { key ->
                return Triple(false, now - claims.getValue(key), key)
            }
            keys.forEach { claims[it] = now }
            // Insertion order makes the oldest claims go first. Example: maxEntries 2 and keys a,
            // b, c claimed into an empty map leaves only b and c.
            while (claims.size > maxEntries) claims.remove(claims.keys.first())
            return Triple(true, null, null)
        }
    }
}
