/*
 * Builds the message payload for one sender: a blank custom template reuses the shared default
 * payload, while a non-blank one is rendered by the pipeline with a config copy carrying that
 * template. Rendered payloads are cached by template text, so senders sharing a template render it
 * once. A render failure is logged and yields the default payload with its text swapped for an
 * error message.
 */
package io.github.dalbetor.relay.domain.pipeline

import io.github.dalbetor.xposed.logging.XLog
import io.github.dalbetor.relay.contract.model.ForwardCommonConfig
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.model.Sender
import java.util.concurrent.ConcurrentHashMap

class SenderPayloadProvider(
    private val defaultMsgInfo: MsgInfo,
    private val msgCache: ConcurrentHashMap<String, MsgInfo>,
    private val pipeline: EventPipeline,
    private val event: RelayEvent,
    private val effectiveConfig: ForwardCommonConfig,
) {
    suspend operator fun invoke(sender: Sender): MsgInfo {
        if (sender.customTemplate.isBlank()) return defaultMsgInfo
        return try {
            val template = sender.customTemplate
            // On a cache hit, the return inside let exits invoke at once, skipping the render.
            msgCache[template]?.let { return it }
            val overrideConfig = effectiveConfig.copy(customTemplate = template)
            val payload = pipeline.buildDispatchPayload(event, overrideConfig)
            msgCache[template] = payload
            payload
        } catch (error: Exception) {
            XLog.e("Failed to render custom template for sender: %s", sender.name, error)
            // Falls back to the exception's simple class name when it has no message.
            val message =
                error.message
                    ?: error::class.java.simpleName
            // getIdentifier returns 0 when the string resource is absent, so the inline text is
            // used instead; either way the failure message is inserted into the text.
            val fallbackMessage =
                pipeline.context.resources
                    .getIdentifier(
                        "sender_custom_template_render_error",
                        "string",
                        pipeline.context.packageName,
                    ).let { resId ->
                        if (resId != 0) {
                            pipeline.context.getString(resId, message)
                        } else {
                            "通道自定义模板渲染失败: $message"
                        }
                    }
            defaultMsgInfo.copy(text = fallbackMessage)
        }
    }
}
