package io.github.dalbetor.smscode.runtime.verification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import io.github.dalbetor.smscode.runtime.contract.notification.NotificationDeliveryDiagnostics
import io.github.dalbetor.smscode.runtime.contract.notification.NotificationPlatformBridge
import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog

/**
 * Posts notifications through the phone's own package context and the phone's own
 * [NotificationManager], reads back whether the system kept each one, and reports every
 * outcome as a `notify.phone_owned` telemetry event.
 */
internal class PhoneOwnedNotificationDispatcher(
    private val phoneContext: Context,
    private val bridge: NotificationPlatformBridge?,
    private val modulePackageName: String,
    private val primaryChannelId: String,
    private val fallbackChannelId: String,
    private val channelName: String,
) {

    enum class Outcome(val id: String) {
        /** Posted and found in the active notification list. */
        ACCEPTED("accepted"),

        /** Posted, but acceptance into the system manager could not be read back. */
        UNVERIFIED("unverified"),

        /** Posted, but absent from the active notification list after every read-back attempt. */
        DROPPED("dropped"),

        /** Channel state already precludes visible presentation; not posted. */
        NOT_DELIVERABLE("not_deliverable"),

        /** No `NotificationManager` on the phone; not posted. */
        NO_MANAGER("no_manager"),

        /** Building the notification or [NotificationManager.notify] threw. */
        NOTIFY_FAILED("notify_failed"),
        ;

        /** Whether the notification was posted and not observed as dropped. */
        val delivered: Boolean
            get() = this == ACCEPTED || this == UNVERIFIED
    }

    /**
     * Action the dispatcher should take against the configured display channel, resolved from
     * the channel existence + importance observed at prepare time.
     *
     * - [CREATE_PRIMARY]: not yet present — create one at `HIGH`.
     * - [USE_PRIMARY]: present and at or above `HIGH` (or importance unknown) — keep using it.
     * - [ROTATE_TO_FALLBACK]: present below `HIGH` — switch to the fallback channel id.
     */
    internal enum class ChannelAction {
        CREATE_PRIMARY,
        USE_PRIMARY,
        ROTATE_TO_FALLBACK,
    }

    /** Result of [resolveChannelId]: the channel id callers should post into and whether a rotation occurred. */
    internal data class ChannelResolution(val channelId: String, val rotated: Boolean)

    /**
     * Whether a notification can be posted into [channelId] — the inspected channel state allows it
     * (or could not be inspected), or the module package holds the notification permission — along
     * with a summary of the inspected state.
     */
    fun deliveryDiagnostics(channelId: String): CodeNotificationReceiverHandler.DeliveryDiagnostics {
        val diagnostics = inspect(channelId)
        val appAllowed = isPackageAllowedToPost(phoneContext, modulePackageName)
        /**
         * A channel that could not be inspected counts as postable. The package permission alone
         * also makes it postable. Before Android 13 the permission check is always true, so this
         * result is always true there.
         */
        return CodeNotificationReceiverHandler.DeliveryDiagnostics(
            (diagnostics?.canPost ?: true) || appAllowed,
            "phone[$channelId]=<${diagnostics?.summary() ?: INSPECTION_UNAVAILABLE}> " +
                "appPermissionGranted=$appAllowed",
        )
    }

    /**
     * Builds and posts a notification through the phone's [NotificationManager], then reads back
     * whether the system kept it.
     */
    fun post(
        notificationId: Int,
        channelId: String,
        build: (String) -> Notification,
    ): Outcome {
        // Taken before the manager lookup, so every outcome's duration includes the lookup and
        // inspection time.
        val startedAt = System.nanoTime()
        val manager = notificationManager()
        if (manager == null) {
            XLog.w("Phone-owned notification skipped: no NotificationManager on %s", packageLabel(phoneContext))
            return emit(Outcome.NO_MANAGER, notificationId, channelId, startedAt)
        }
        val diagnostics = inspect(channelId)
        // Only an explicit canPost = false blocks posting. A missing bridge or a failed inspection
        // goes ahead and posts.
        if (diagnostics != null && !diagnostics.canPost) {
            XLog.w(
                "Phone-owned notification not deliverable: pkg=%s channel=%s %s",
                packageLabel(phoneContext),
                channelId,
                diagnostics.summary(),
            )
            return emit(Outcome.NOT_DELIVERABLE, notificationId, channelId, startedAt)
        }
        // The builder gets the same channel id that was just inspected, so the notification
        // targets that channel.
        val notification = runCatching { build(channelId) }.getOrElse { error ->
            XLog.w(
                "Phone-owned notification could not be built: id=%d pkg=%s channel=%s err=%s",
                notificationId,
                packageLabel(phoneContext),
                channelId,
                error.message,
            )
            return emit(Outcome.NOTIFY_FAILED, notificationId, channelId, startedAt)
        }
        try {
            manager.notify(notificationId, notification)
        } catch (error: Exception) {
            XLog.w(
                "Phone-owned notification failed: id=%d pkg=%s channel=%s err=%s",
                notificationId,
                packageLabel(phoneContext),
                channelId,
                error.message,
            )
            return emit(Outcome.NOTIFY_FAILED, notificationId, channelId, startedAt)
        }
        val outcome = when (verifyAccepted(manager, notificationId)) {
            true -> Outcome.ACCEPTED
            false -> Outcome.DROPPED
            null -> Outcome.UNVERIFIED
        }
        // The else branch covers UNVERIFIED only, since the other outcomes returned earlier.
        when (outcome) {
            Outcome.ACCEPTED -> XLog.i(
                "Phone-owned code notification posted and accepted by the system: id=%d pkg=%s channel=%s",
                notificationId,
                packageLabel(phoneContext),
                channelId,
            )
            Outcome.DROPPED -> XLog.w(
                "Phone-owned code notification was dropped by the system: id=%d pkg=%s channel=%s " +
                    "- the notification is not visible in the shade",
                notificationId,
                packageLabel(phoneContext),
                channelId,
            )
            else -> XLog.i(
                "Phone-owned code notification submitted: id=%d pkg=%s channel=%s (acceptance unverified)",
                notificationId,
                packageLabel(phoneContext),
                channelId,
            )
        }
        return emit(outcome, notificationId, channelId, startedAt)
    }

    /** Publishes one `notify.phone_owned` event carrying the elapsed time since [startedAt], then returns [outcome]. */
    private fun emit(outcome: Outcome, notificationId: Int, channelId: String, startedAt: Long): Outcome {
        // startedAt is a System.nanoTime() reading, so 1_000_000 units per step gives
        // milliseconds. A negative span is clamped to 0.
        val durationMs = ((System.nanoTime() - startedAt) / 1_000_000L).coerceAtLeast(0L)
        // outcome.delivered goes with the event as its success flag, so UNVERIFIED reports as
        // success and DROPPED as failure.
        MagiskOtel.event(
            "notify.phone_owned",
            mapOf(
                "result" to outcome.id,
                "duration_ms" to durationMs.toString(),
                "process" to "hook",
                "stage" to "post",
                "notification_id" to notificationId.toString(),
                "channel" to channelId,
                "package" to packageLabel(phoneContext),
            ),
            outcome.delivered,
        )
        return outcome
    }

    /**
     * Returns the channel id callers should post into, creating or rotating the display channel as
     * needed. Falls back to [primaryChannelId] when there is no manager or preparation fails.
     */
    fun resolveChannelId(): ChannelResolution {
        // Without a manager nothing is created, and the primary id is returned unrotated.
        val manager = notificationManager() ?: return ChannelResolution(primaryChannelId, rotated = false)
        return runCatching { ensureDeliverableChannel(manager) }
            .onFailure { error ->
                XLog.w("Phone-owned channel preparation failed: %s", error.message)
            }
            .getOrElse { ChannelResolution(primaryChannelId, rotated = false) }
    }

    /**
     * Read-back of the posted notification. `true` = present in the active list, `false` =
     * absent after every attempt (dropped), `null` = indeterminate (listing unavailable, threw,
     * or the wait was interrupted). Polls up to [ACCEPTANCE_VERIFY_MAX_ATTEMPTS] times,
     * [ACCEPTANCE_VERIFY_DELAY_MS] apart.
     */
    private fun verifyAccepted(manager: NotificationManager, notificationId: Int): Boolean? {
        // Worst case is four reads with three 60 ms sleeps between them, so the calling thread
        // blocks for about 180 ms. There is no sleep after the last read. A listing that throws or
        // comes back null ends the wait at once with an indeterminate result.
        repeat(ACCEPTANCE_VERIFY_MAX_ATTEMPTS) { attempt ->
            val active = runCatching { manager.activeNotifications }.getOrNull() ?: return null
            if (active.any { it.id == notificationId }) return true
            if (attempt < ACCEPTANCE_VERIFY_MAX_ATTEMPTS - 1) {
                try {
                    Thread.sleep(ACCEPTANCE_VERIFY_DELAY_MS)
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag so callers further up still see the
                    // interruption. The answer stays indeterminate rather than dropped.
                    Thread.currentThread().interrupt()
                    return null
                }
            }
        }
        // Reached only when every read succeeded and none listed the id.
        return false
    }

    /**
     * A wrong service type or a throwing lookup both give null, which post reports as NO_MANAGER.
     */
    private fun notificationManager(): NotificationManager? =
        runCatching { phoneContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager }.getOrNull()

    /**
     * Null means no bridge or a throwing inspection. Callers treat null as "may post", never as
     * "blocked".
     */
    private fun inspect(channelId: String): NotificationDeliveryDiagnostics? =
        bridge?.let { runCatching { it.inspectDelivery(phoneContext, channelId) }.getOrNull() }

    /** Ensures a high-importance display channel exists and returns the one to use and whether a rotation to fallback fired. */
    private fun ensureDeliverableChannel(manager: NotificationManager): ChannelResolution {
        // A failed lookup is treated as "no channel" and leads to creating the primary. If
        // creation throws, resolveChannelId catches it and falls back to the primary id.
        val existing = runCatching { manager.getNotificationChannel(primaryChannelId) }.getOrNull()
        return when (decideChannelAction(existing != null, existing?.importance)) {
            ChannelAction.CREATE_PRIMARY -> {
                manager.createNotificationChannel(createHighPriorityChannel(primaryChannelId))
                XLog.i("Phone-owned channel created: id=%s importance=high", primaryChannelId)
                ChannelResolution(primaryChannelId, rotated = false)
            }

            ChannelAction.USE_PRIMARY -> {
                // existing is non-null on this branch; the 0 only covers the nullable type for the
                // log.
                XLog.i("Phone-owned channel ready: id=%s importance=%d", primaryChannelId, existing?.importance ?: 0)
                ChannelResolution(primaryChannelId, rotated = false)
            }

            // Recreating an existing channel cannot raise its importance, so a primary that has
            // dropped below HIGH is left as it is and a different id is used.
            ChannelAction.ROTATE_TO_FALLBACK -> {
                XLog.w(
                    "Phone-owned channel %s importance (%d) is below HIGH, rotating to %s",
                    primaryChannelId,
                    existing?.importance ?: 0,
                    fallbackChannelId,
                )
                // If there is no fallback yet, it is created at HIGH. If the fallback exists below
                // HIGH, it is only logged, not recreated.
                val fallback = runCatching { manager.getNotificationChannel(fallbackChannelId) }.getOrNull()
                if (fallback == null) {
                    manager.createNotificationChannel(createHighPriorityChannel(fallbackChannelId))
                } else if (fallback.importance < NotificationManager.IMPORTANCE_HIGH) {
                    XLog.w(
                        "Phone-owned fallback channel %s importance (%d) is below HIGH as well; delivery cannot be guaranteed on %s",
                        fallbackChannelId,
                        fallback.importance,
                        packageLabel(phoneContext),
                    )
                }
                // Reported as rotated even when the fallback is also below HIGH.
                ChannelResolution(fallbackChannelId, rotated = true)
            }
        }
    }

    /**
     * These settings only take effect when the channel is first created. An existing id keeps its
     * current settings.
     */
    private fun createHighPriorityChannel(id: String): NotificationChannel =
        NotificationChannel(id, channelName, NotificationManager.IMPORTANCE_HIGH).apply {
            enableLights(true)
            enableVibration(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            setShowBadge(true)
        }

    companion object {
        /** Sentinel summary when channel diagnostics could not be inspected (bridge unavailable). */
        const val INSPECTION_UNAVAILABLE: String = "inspection_unavailable"

        /** Read-back retry window for [verifyAccepted]. */
        private const val ACCEPTANCE_VERIFY_MAX_ATTEMPTS = 4
        private const val ACCEPTANCE_VERIFY_DELAY_MS = 60L

        /**
         * Decides what the dispatcher should do against the configured display channel.
         */
        fun decideChannelAction(exists: Boolean, importance: Int?): ChannelAction = when {
            !exists -> ChannelAction.CREATE_PRIMARY
            // An unknown importance keeps the primary rather than rotating away from it.
            importance == null -> ChannelAction.USE_PRIMARY
            // Includes IMPORTANCE_MAX, since it ranks above HIGH.
            importance >= NotificationManager.IMPORTANCE_HIGH -> ChannelAction.USE_PRIMARY
            else -> ChannelAction.ROTATE_TO_FALLBACK
        }

        /**
         * Whether the package is granted `POST_NOTIFICATIONS`; always `true` before Android 13 or
         * when the check throws. [deliveryDiagnostics] consumes the result directly.
         */
        fun isPackageAllowedToPost(context: Context, packageName: String): Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                true
            } else {
                runCatching {
                    context.packageManager.checkPermission(
                        Manifest.permission.POST_NOTIFICATIONS,
                        packageName,
                    ) == PackageManager.PERMISSION_GRANTED
                }.getOrDefault(true)
            }

        /** Package name of the given context for logs, or `unknown` when it cannot be read. */
        private fun packageLabel(context: Context): String = runCatching { context.packageName }.getOrDefault("unknown")
    }
}
