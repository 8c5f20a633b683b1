/*
 * Plugs the sender transports into the engine: install registers a service whose createDispatcher
 * returns a Dispatcher bound to the given context. Dispatcher decodes the sender's stored JSON
 * setting into the setting type the chosen transport takes, calls that transport, and wraps its
 * answer in a SenderDispatchResult. Each dispatch is one decode and one send.
 */
package io.github.dalbetor.relay.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.engine.service.SenderDispatchResult
import io.github.dalbetor.relay.engine.service.SenderDispatcher
import io.github.dalbetor.relay.engine.service.SenderRuntimeServiceRegistry
import io.github.dalbetor.relay.sender.config.WebhookSetting
import kotlinx.serialization.json.Json

/**
 * Installs the sender transports into SenderRuntimeServiceRegistry; the app calls install at
 * start. The dispatcher picks the transport by sender type.
 */
object SenderRuntimeInstaller {
    /**
     * Webhook is type 3; the other type numbers appear only as literals in dispatch.
     */
    const val TYPE_WEBHOOK = 3

    /**
     * Skips unknown fields and accepts lenient JSON in stored settings.
     */
    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    fun install() {
        SenderRuntimeServiceRegistry.install(object : SenderRuntimeServiceRegistry.SenderRuntimeService {
            // Each call yields a new Dispatcher holding the context it was given.
            override fun createDispatcher(context: Context): SenderDispatcher = Dispatcher(context)
        })
    }

    private class Dispatcher(private val context: Context) : SenderDispatcher {
        /**
         * Decode and transport exceptions are not caught here and propagate out of dispatch. Only
         * an unknown type yields a failed result.
         */
        override suspend fun dispatch(sender: Sender, msgInfo: MsgInfo): SenderDispatchResult {
            // The decode target is inferred from each transport's parameter type, so the number
            // alone ties a sender to its setting class; type 7, for example, decodes a
            // TelegramSetting.
            val answer = when (sender.type) {
                TYPE_WEBHOOK -> WebhookUtils.sendMsg(json.decodeFromString<WebhookSetting>(sender.jsonSetting), msgInfo)
                0 -> HttpSenders.dingtalk(json.decodeFromString(sender.jsonSetting), msgInfo)
                1 -> TransportSenders.email(context, json.decodeFromString(sender.jsonSetting), msgInfo)
                2 -> HttpSenders.bark(json.decodeFromString(sender.jsonSetting), msgInfo)
                4 -> HttpSenders.weworkRobot(json.decodeFromString(sender.jsonSetting), msgInfo)
                5 -> HttpSenders.weworkAgent(json.decodeFromString(sender.jsonSetting), msgInfo)
                6 -> HttpSenders.serverchan(json.decodeFromString(sender.jsonSetting), msgInfo)
                7 -> HttpSenders.telegram(json.decodeFromString(sender.jsonSetting), msgInfo)
                8 -> TransportSenders.sms(context, json.decodeFromString(sender.jsonSetting), msgInfo)
                9 -> HttpSenders.feishu(json.decodeFromString(sender.jsonSetting), msgInfo)
                10 -> HttpSenders.pushplus(json.decodeFromString(sender.jsonSetting), msgInfo)
                11 -> HttpSenders.gotify(json.decodeFromString(sender.jsonSetting), msgInfo)
                12 -> HttpSenders.dingtalkInner(json.decodeFromString(sender.jsonSetting), msgInfo)
                13 -> HttpSenders.feishuApp(json.decodeFromString(sender.jsonSetting), msgInfo)
                14 -> TransportSenders.urlScheme(context, json.decodeFromString(sender.jsonSetting), msgInfo)
                15 -> TransportSenders.socket(json.decodeFromString(sender.jsonSetting), msgInfo)
                16 -> HttpSenders.ntfy(json.decodeFromString(sender.jsonSetting), msgInfo)
                17 -> HttpSenders.yunhu(json.decodeFromString(sender.jsonSetting), msgInfo)
                18 -> HttpSenders.pushdeer(json.decodeFromString(sender.jsonSetting), msgInfo)
                // The E2EE send's return value is dropped and "sent" is reported in its place.
                19 -> MatrixE2eeUtils.sendMsg(context, json.decodeFromString(sender.jsonSetting), msgInfo).let { "sent" }
                else -> return SenderDispatchResult(sender.id, sender.type, sender.name, false, "sender type ${sender.type} has no transport")
            }
            // A successful result carries the transport's raw answer as its text.
            return SenderDispatchResult(sender.id, sender.type, sender.name, true, answer)
        }
    }
}
