package io.github.dalbetor.relay.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import androidx.core.content.ContextCompat
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationActionHandler
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationActionPayload
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationDeliveryHelper
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationReceiverHandler
import kotlinx.coroutines.runBlocking

/**
 * The app-owned code notification: posts it when the hook asks (ACTION_SHOW_CODE_NOTIFICATION),
 * copies the code when its copy action is tapped, and cancels it when its auto-cancel alarm fires.
 */
class CodeNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_SHOW_CODE_NOTIFICATION -> CodeNotificationReceiverHandler.handleBroadcast(this, context, intent, config(context))
            ACTION_COPY_CODE -> CodeNotificationActionHandler.handleCopyCodeReceiverIntent(context, intent, ACTION_COPY_CODE) { code ->
                context.getSystemService(ClipboardManager::class.java)?.setPrimaryClip(ClipData.newPlainText("code", code))
            }
            else -> CodeNotificationActionHandler.handleAutoCancelReceiverIntent(context, intent)
        }
    }

    private fun config(context: Context) = CodeNotificationReceiverHandler.Config(
        source = "CodeNotificationReceiver",
        expectedAction = ACTION_SHOW_CODE_NOTIFICATION,
        expectedTokenProvider = { runBlocking { AppPreferencesDataStore.getString(it, "ipc_token", "") } },
        sentFromUidProvider = { sentFromUid },
        channelName = context.getString(R.string.channel_name_relay_notification),
        visualConfig = CodeNotificationDeliveryHelper.VisualConfig(
            channelId = CHANNEL_ID,
            smallIconResId = android.R.drawable.stat_notify_chat,
            copyActionTitle = context.getString(R.string.action_copy),
        ),
        fallbackTitleProvider = { it.getString(R.string.channel_name_relay_notification) },
        contentTextProvider = { ctx, code -> ctx.getString(R.string.code_notification_content, code) },
        createNotificationChannel = { ctx, id, name, importance ->
            ctx.getSystemService(NotificationManager::class.java)?.createNotificationChannel(NotificationChannel(id, name, importance))
        },
        createCopyIntent = { ctx, code, id ->
            CodeNotificationActionPayload.createCopyCodeIntent(ctx, CodeNotificationReceiver::class.java, ACTION_COPY_CODE, code, id)
        },
        createAutoCancelIntent = { ctx, id -> CodeNotificationActionPayload.createAutoCancelIntent(ctx, CodeNotificationReceiver::class.java, id) },
        inspectDelivery = { ctx, _ ->
            val enabled = ctx.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true
            CodeNotificationReceiverHandler.DeliveryDiagnostics(enabled, "notificationsEnabled=$enabled")
        },
    )

    companion object {
        val ACTION_SHOW_CODE_NOTIFICATION = "${BuildConfig.APPLICATION_ID}.ACTION_SHOW_CODE_NOTIFICATION"
        val ACTION_COPY_CODE = "${BuildConfig.APPLICATION_ID}.ACTION_COPY_CODE"
        private const val CHANNEL_ID = "smscode_code_notification"

        /** Registers a receiver for the hook's show requests, which come from the phone process. */
        @JvmStatic
        fun register(context: Context): CodeNotificationReceiver = CodeNotificationReceiver().also {
            ContextCompat.registerReceiver(context, it, IntentFilter(ACTION_SHOW_CODE_NOTIFICATION), ContextCompat.RECEIVER_EXPORTED)
        }
    }
}
