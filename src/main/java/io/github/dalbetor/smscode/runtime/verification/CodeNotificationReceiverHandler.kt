/*
 * Handles a broadcast that carries a verification code. It checks the intent action, validates the
 * request against an expected token and the sender uid, and for an accepted request posts a
 * high-importance notification with a copy action. Config supplies every app-specific step as a
 * lambda, so the same flow serves several callers, each tagged in logs by its source string.
 * Rejected and accepted requests report a result string back to an ordered broadcast sender,
 * accepted ones also record a timing event, and auto-cancel is scheduled only after a successful
 * post.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.github.dalbetor.smscode.runtime.verification.CodeNotificationPayload.ReceiverRequest
import io.github.dalbetor.xposed.logging.MagiskOtel

import io.github.dalbetor.xposed.logging.XLog

object CodeNotificationReceiverHandler {
    /**
     * Records a "notify.owned" event with the elapsed time since startNs, tagged as coming from
     * the app process; the reason key is added only when reason is non-null.
     */
    private fun emit(
        startNs: Long,
        result: String,
        sampled: Boolean = true,
        reason: String? = null,
    ) {
        // Integer division truncates, so 1,999,999 ns gives 1 ms, and coerceAtLeast keeps the
        // reported duration from going negative.
        val durationMs = ((System.nanoTime() - startNs) / 1_000_000L).coerceAtLeast(0L)
        MagiskOtel.event(
            "notify.owned",
            buildMap {
                put("result", result)
                put("duration_ms", durationMs.toString())
                put("process", "app")
                reason?.let { put("reason", it) }
            },
            sampled = sampled,
        )
    }

    /**
     * Every path that gets past the notification build finishes the ordered result exactly once
     * and emits one event: a missing manager, a failed notify or a successful post.
     */
    fun handleAcceptedRequest(
        receiver: BroadcastReceiver,
        context: Context,
        request: ReceiverRequest.Accepted,
        config: Config,
    ) {
        val startNs = System.nanoTime()
        val payload = request.payload
        val smsCode = request.smsCode
        val appContext = context.applicationContext
        val notificationId = payload.notificationId
        val company = payload.company
        val sender = payload.sender
        val autoCancel = payload.autoCancelEnabled
        val autoCancelTime = payload.retentionTimeMs

        val title =
            CodeNotificationPayload.resolveTitle(
                company = company,
                sender = sender,
                fallbackTitle = config.fallbackTitleProvider(appContext),
            )
        // The channel is created before posting because on Android 8 and later a notification sent
        // to a channel that does not exist is not shown.
        config.createNotificationChannel(
            appContext,
            config.visualConfig.channelId,
            config.channelName,
            NotificationManager.IMPORTANCE_HIGH,
        )
        // The copy intent carries the code and the notification id, and the pending intent
        // wrapping it is keyed by the same id.
        val copyIntent = config.createCopyIntent(appContext, smsCode, notificationId)
        val copyPendingIntent =
            CodeNotificationActionPayload.createBroadcastPendingIntent(
                appContext,
                notificationId,
                copyIntent,
            )
        // The notification is built before the NotificationManager lookup, so that work is done
        // even when the manager turns out to be missing.
        val notification =
            CodeNotificationDeliveryHelper.buildCodeNotification(
                context = appContext,
                config = config.visualConfig,
                title = title,
                content = smsCode,
                copyAction = copyPendingIntent,
                contentTextProvider = { code -> config.contentTextProvider(appContext, code) },
                autoCancel = autoCancel,
                autoCancelTime = autoCancelTime,
            )

        val notificationManager =
            appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (notificationManager == null) {
            XLog.w("%s missing NotificationManager", config.source)
            CodeNotificationPayload.finishOrderedResult(receiver, "missing_notification_manager")
            emit(startNs, result = "error", sampled = false, reason = "missing_notification_manager")
            return
        }
        // The diagnostics are only logged: a false canPost produces a warning, but posting is
        // still attempted.
        val diagnostics = config.inspectDelivery(appContext, config.visualConfig.channelId)
        XLog.i(
            "%s delivery diagnostics: %s",
            config.source,
            diagnostics.summary,
        )
        if (!diagnostics.canPost) {
            XLog.w(
                "%s posting while app-owned notifications are unavailable: %s",
                config.source,
                diagnostics.summary,
            )
        }
        // runCatching turns any exception from showNotification into the notify_failed result
        // instead of letting it escape the receiver.
        val notifyResult =
            runCatching {
                CodeNotificationDeliveryHelper.showNotification(notificationManager, notificationId, notification)
            }
        val notifyError = notifyResult.exceptionOrNull()
        if (notifyError != null) {
            XLog.w(
                "%s notify failed: id=%d err=%s",
                config.source,
                notificationId,
                notifyError.message ?: notifyError.javaClass.simpleName,
            )
            CodeNotificationPayload.finishOrderedResult(receiver, "notify_failed")
            // Error events pass sampled = false, while the success event keeps the default of
            // true.
            emit(startNs, result = "error", sampled = false, reason = "notify_failed")
            return
        }

        XLog.i("%s posted app-owned notification id=%d", config.source, notificationId)
        CodeNotificationPayload.finishOrderedResult(receiver, "posted", true)
        emit(startNs, result = "ok")
        // Both conditions must hold, so a retention of 0 ms skips scheduling even when auto-cancel
        // is enabled.
        if (autoCancel && autoCancelTime > 0) {
            CodeNotificationAutoCancelScheduler.scheduleSafely(
                request =
                    CodeNotificationAutoCancelScheduler.Request(
                        context = appContext,
                        notificationId = notificationId,
                        autoCancelEnabled = autoCancel,
                        retentionTimeMs = autoCancelTime,
                        intentFactory = config.createAutoCancelIntent,
                    ),
                source = config.source,
            )
        }
    }

    fun handleBroadcast(
        receiver: BroadcastReceiver,
        context: Context,
        intent: Intent,
        config: Config,
    ) {
        // A non-matching action returns without finishing the ordered result, leaving it for other
        // receivers.
        if (intent.action != config.expectedAction) return

        val expectedToken = config.expectedTokenProvider(context)
        val sentFromUid =
            CodeNotificationPayload.resolveSentFromUidCompat(sentFromUidProvider = config.sentFromUidProvider)
        val request =
            CodeNotificationPayload.readReceiverRequest(
                intent = intent,
                expectedAction = config.expectedAction,
                expectedToken = expectedToken,
                sentFromUid = sentFromUid,
            )

        // Ignored requests leave the ordered result untouched, while rejected ones are logged and
        // report their own resultData.
        when (request) {
            ReceiverRequest.Ignored -> Unit
            is ReceiverRequest.Rejected -> {
                CodeNotificationDeliveryHelper.logReceiverRejected(config.source, request)
                CodeNotificationPayload.finishOrderedResult(receiver, request.resultData)
            }
            is ReceiverRequest.Accepted -> handleAcceptedRequest(receiver, context, request, config)
        }
    }

    /**
     * Holds the caller-specific pieces the handler needs; expectedTokenProvider may return null,
     * and the nullable token is passed straight to readReceiverRequest.
     */
    data class Config(
        val source: String,
        val expectedAction: String,
        val expectedTokenProvider: (Context) -> String?,
        val sentFromUidProvider: () -> Int,
        val channelName: String,
        val visualConfig: CodeNotificationDeliveryHelper.VisualConfig,
        val fallbackTitleProvider: (Context) -> String,
        val contentTextProvider: (Context, String) -> String,
        val createNotificationChannel: (Context, String, String, Int) -> Unit,
        val createCopyIntent: (Context, String, Int) -> Intent,
        val createAutoCancelIntent: (Context, Int) -> Intent,
        val inspectDelivery: (Context, String) -> DeliveryDiagnostics,
    )

    /**
     * Describes whether posting looks possible, along with a text summary for the logs; canPost
     * only decides whether a warning is logged.
     */
    data class DeliveryDiagnostics(
        val canPost: Boolean,
        val summary: String,
    )
}
