/*
 * Wraps SenderSettingSanitizer.sanitizeTelegramSetting as a plain function value, so it can be
 * passed wherever that function type is expected.
 */
package io.github.dalbetor.relay.sender

import io.github.dalbetor.relay.sender.config.TelegramSetting
import kotlinx.serialization.json.JsonObject

class SenderSettingSanitizerSanitizeJsonLenient9(
    private val receiver: SenderSettingSanitizer,
) : (TelegramSetting, JsonObject) -> TelegramSetting {
    override fun invoke(setting: TelegramSetting, json: JsonObject): TelegramSetting =
        receiver.sanitizeTelegramSetting(setting, json)
}
